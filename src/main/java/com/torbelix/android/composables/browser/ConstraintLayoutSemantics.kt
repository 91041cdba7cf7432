package com.torbelix.android.composables.browser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Common semantics for constraint layout references based on measurer
 *
 * @param measurer The measurer used as design info provider
 * @return Semantics block registering the measurer
 */
internal fun ConstraintLayoutSemantics(measurer: Measurer)
:  SemanticsPropertyReceiver.() -> Unit
{
    // The block only registers the measurer as the design info provider and sets no other
    // semantics.
    return { designInfoProvider = measurer }
}
