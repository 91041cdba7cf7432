@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme

// Selector row built on SelectVpnLocationWidget; the content below it is shown
// for the first position or when alwaysVisible is set
@ExperimentalMaterialApi
@Composable
fun SelectorWidget(
    modifier: Modifier = Modifier,
    position: Int,
    countryCode: String? = null,
    locationName: String?,
    selectorScreenContentDescription: String,
    isEnabled: Boolean = false,
    isSelected: Boolean,
    showFlag: Boolean,
    color: Color,
    rippleTheme: RippleTheme,
    alwaysVisible: Boolean = false,
    @DrawableRes iconRes: Int?,
    @StringRes labelRes: Int? = null,
    onWidget: () -> Unit
) {
    // The column adds no size or padding of its own, so the caller's modifier controls the
    // widget's bounds.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row fills the column width. Taps are forwarded through a lambda to whatever onWidget
        // the caller passes.
        SelectVpnLocationWidget(
            modifier = Modifier.fillMaxWidth(),
            countryCode = countryCode,
            locationName = locationName,
            contentDescription = selectorScreenContentDescription,
            isEnabled = isEnabled,
            showFlag = showFlag,
            isSelected = isSelected,
            color = color,
            rippleTheme = rippleTheme,
            labelRes = labelRes,
            iconRes = iconRes,
            onWidget = { onWidget() }
        )

        // The divider is the only content below the row. It is shown under position 0, or under
        // any position when alwaysVisible is set. A change in either value animates it in or out
        // instead of switching it at once.
        AnimatedVisibility(
            modifier = Modifier.fillMaxWidth(),
            visible = alwaysVisible || position == 0
        ) {
            Divider(
                color = ASBTheme.colors.divider
            )
        }
    }
}

@ExperimentalMaterialApi
@Preview
@Composable
fun SelectorWidgetPreview() {
    // Position 0 with alwaysVisible on shows the divider either way. The flag and label come from
    // countryCode and locationName.
    SelectorWidget(
        position = 0,
        countryCode = "RO",
        locationName = "Bucharest (Romania)",
        selectorScreenContentDescription = "",
        isEnabled = false,
        isSelected = false,
        showFlag = true,
        color = ASBTheme.colors.onBackground,
        rippleTheme = GreenRippleTheme,
        alwaysVisible = true,
        labelRes = null,
        iconRes = null,
        onWidget = { }
    )
}
