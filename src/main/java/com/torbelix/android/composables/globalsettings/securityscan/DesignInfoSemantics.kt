/*
 * Holds one Measurer. When invoked with a semantics receiver, it sets that measurer as the node's
 * design info provider through the constraintlayout extension.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

private class DesignInfoSemantics(val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
