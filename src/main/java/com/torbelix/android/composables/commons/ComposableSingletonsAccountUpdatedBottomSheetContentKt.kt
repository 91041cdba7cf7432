/*
 * Exposes the account-updated bottom sheet's two action labels, each read once from its holder's
 * INSTANCE when this object initialises.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the account-updated bottom sheet content. */
object ComposableSingletonsAccountUpdatedBottomSheetContentKt {

    /**
     * The RowScope receiver means this label can only be invoked inside a Row scope.
     */
    internal val positiveActionLabel: @Composable RowScope.() -> Unit =
        ComposableSingletonsAccountUpdatedBottomSheetContentKt1.INSTANCE

    internal val negativeActionLabel: @Composable RowScope.() -> Unit =
        ComposableSingletonsAccountUpdatedBottomSheetContentKt2.INSTANCE
}
