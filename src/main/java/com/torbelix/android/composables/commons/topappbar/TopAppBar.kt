package com.torbelix.android.composables.commons.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * File-private empty action row, so sibling files can reuse the name lambda1.
 */
private val lambda1: @Composable RowScope.() -> Unit = {}
