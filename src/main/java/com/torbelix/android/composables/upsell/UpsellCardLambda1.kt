/*
 * Holds a reusable composable that draws the close icon at the default icon size, tinted with the
 * theme's secondary on-background color, with a localized content description.
 */
package com.torbelix.android.composables.upsell

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Suppress("ktlint:standard:function-naming")
internal val UpsellCardLambda1: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.close),
        modifier = Modifier.size(dimensionResource(R.dimen.icon_size_default)),
        tint = ASBTheme.colors.onBackgroundSecondary,
    )
}
