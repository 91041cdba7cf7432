/*
 * Semantics block that sets the layout's Measurer as the design info provider, so tooling that
 * reads semantics can query the constraint layout's design information.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver): Unit = receiver.run {
        designInfoProvider = measurer
    }
}
