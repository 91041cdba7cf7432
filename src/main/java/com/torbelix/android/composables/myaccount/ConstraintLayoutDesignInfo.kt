/*
 * Wraps a ConstraintLayout Measurer in a semantics lambda that publishes it as the node's design
 * info provider; the file-wide suppression lets it use library members hidden from normal callers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.myaccount

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class ConstraintLayoutDesignInfo(private val measurer: Measurer) : (SemanticsPropertyReceiver) ->
Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
