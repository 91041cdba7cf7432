/*
 * A semantics block that, when applied to a SemanticsPropertyReceiver, publishes a constraint
 * Measurer as that node's designInfoProvider.
 */
package com.torbelix.android.composables.browser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 matches the single receiver argument.
 */
class DesignInfoProviderSetter(private val measurer: Measurer) :
    Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
