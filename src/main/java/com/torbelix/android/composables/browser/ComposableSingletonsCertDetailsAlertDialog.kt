/*
 * Holds two reusable composable lambdas: an uppercase close label and a dropdown arrow icon.
 */
package com.torbelix.android.composables.browser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * With no argument, uppercase() is locale-invariant. The RowScope receiver lets this be passed as
 * button content.
 */
val certDetailsLambda1: @Composable RowScope.() -> Unit =
    { Text(stringResource(id = R.string.close).uppercase()) }

/**
 * The null contentDescription marks the icon as decorative. Its tint follows the theme's
 * onBackground color.
 */
val certDetailsLambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_drop_down),
        contentDescription = null,
        tint = ASBTheme.colors.onBackground
    )
}
