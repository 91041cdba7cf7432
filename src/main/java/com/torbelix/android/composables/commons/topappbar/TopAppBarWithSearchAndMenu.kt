package com.torbelix.android.composables.commons.topappbar

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

private val lambda1: @Composable () -> Unit = {}

/**
 * The localized description lets screen readers announce the back arrow.
 */
private val lambda2: @Composable () -> Unit = {
    Icon(
        Icons.Filled.ArrowBack,
        contentDescription = stringResource(AppResources.string.back),
        tint = ASBTheme.colors.onSurface
    )
}

/**
 * A null contentDescription makes accessibility services treat this MoreVert icon as decorative
 * and skip it.
 */
private val lambda3: @Composable () -> Unit = {
    Icon(
        Icons.Filled.MoreVert,
        contentDescription = null,
        tint = ASBTheme.colors.onSurface
    )
}
