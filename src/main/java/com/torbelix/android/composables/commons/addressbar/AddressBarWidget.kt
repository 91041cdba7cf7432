/*
 * Draws one tappable address-bar icon as an Image whose painter, content description and tint come
 * from resource ids and an optional ColorFilter. Taps go through a button-role clickable with an
 * unbounded ripple, and the size modifier comes last in the chain. Deprecation errors are
 * suppressed for the whole file.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.addressbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun AddressBarWidget(
    modifier: Modifier = Modifier,
    loading: Boolean = true,
    @DrawableRes resId: Int,
    @StringRes accText: Int,
    bgColor: ColorFilter? = ColorFilter.tint(ASBTheme.colors.onSurfaceSecondary),
    onClick: () -> Unit = {}
) {
    // accText becomes the content description read by accessibility services. A null bgColor
    // leaves the drawable's own colours untouched, while the default tints it with the secondary
    // on-surface colour.
    Image(
        painterResource(resId),
        stringResource(accText),
        modifier = modifier
            .background(androidx.compose.ui.graphics.Color.Transparent, CircleShape)
            .clickable(
                enabled = loading, role = Role.Button,
                // Unbounded ripple sized to the widget padding
                indication = rememberRipple(
                    bounded = false,
                    radius = dimensionResource(R.dimen.gs_menu_item_padding_large)
                ),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            )
            .size(dimensionResource(R.dimen.addressbar_widget_size)),
        colorFilter = bgColor
    )
}
