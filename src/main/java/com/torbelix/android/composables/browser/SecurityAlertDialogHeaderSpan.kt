package com.torbelix.android.composables.browser

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span of a security alert dialog header item: it covers the whole line.
 */
internal val SecurityAlertDialogHeaderSpan:
LazyGridItemSpanScope.() -> GridItemSpan
    get() = { GridItemSpan(maxLineSpan) }
