package com.torbelix.android.composables.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Empty list item of the stats card.
 */
internal val emptyStatsItem: @Composable (LazyItemScope) -> Unit = { _ -> }
