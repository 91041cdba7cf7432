/*
 * Holds two RowScope dialog button labels. Both use the theme's accent color and the button style
 * of loginDetailsDialogType.
 */
package com.torbelix.android.composables.browser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.loginDetailsDialogType
import java.util.Locale

/**
 * Uppercasing here follows the device locale. Under Turkish, "i" becomes "İ", unlike the
 * locale-invariant uppercase() in the other files.
 */
val pmBrowserDialogLambda1: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.not_now).uppercase(Locale.getDefault()),
            color = ASBTheme.colors.accent,
            style = loginDetailsDialogType.button
        )
    }

/**
 * This matches the not-now label except for its string resource, so style changes must be made in
 * both.
 */
val pmBrowserDialogLambda2: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.save).uppercase(Locale.getDefault()),
            color = ASBTheme.colors.accent,
            style = loginDetailsDialogType.button
        )
    }
