package com.torbelix.android.composables.pin

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

//  Registers the measurer as the design info provider of the layout's semantics
class SemanticsDesignInfoSetter(private val measurer: Measurer) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Exposes the measurer through this node's semantics, so design-info queries on the layout can
     * reach it.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        //  Set the design info provider
        semantics.designInfoProvider = measurer
    }
}
