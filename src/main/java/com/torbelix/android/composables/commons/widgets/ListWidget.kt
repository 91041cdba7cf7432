/*
 * Defines a reusable dropdown-arrow icon lambda tinted with the theme's secondary on-background
 * color.
 */
package com.torbelix.android.composables.commons.widgets

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * The content description is read from the lock_timeout_title string resource each time this
 * lambda composes.
 */
private val chevron: @Composable () -> Unit = {

    Icon(
        imageVector = Icons.Filled.ArrowDropDown,
        contentDescription = stringResource(id = R.string.lock_timeout_title),
        tint = ASBTheme.colors.onBackgroundSecondary)
}
