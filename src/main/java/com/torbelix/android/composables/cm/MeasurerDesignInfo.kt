@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.cm

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Sets the Measurer as design info provider on the semantics of a ConstraintLayout.
internal class MeasurerDesignInfo(
        private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Exposes the measurer through semantics so design tooling can read the solved constraint
        // layout.
        semantics.designInfoProvider = measurer
    }
}
