/*
 * Supplies a close icon as a stored composable lambda, styled by the current theme.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * The string resource is the icon's content description for accessibility, and the tint follows
 * the active ASBTheme palette.
 */
private val closeIcon: @Composable() () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_close),
        stringResource(R.string.close),
        tint = ASBTheme.colors.onBackgroundSecondary
    )
}
