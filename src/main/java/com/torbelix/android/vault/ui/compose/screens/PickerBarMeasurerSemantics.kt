/*
 * A semantics block that registers the given ConstraintLayout Measurer as the node's design info
 * provider, which exposes the measurer's layout information through semantics.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class PickerBarMeasurerSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
