/*
 * Renders one selectable list entry: a SelectVpnLocationWidget row stacked above a divider that
 * animates in and out. Most parameters are passed straight through to the row. Two are remapped
 * first: labelRes, when not null, is resolved to a string and replaces description, and showFlag
 * decides whether countryCode reaches the row. The divider depends only on index and
 * alwaysVisible. No state is kept here; every value is read from the parameters on each
 * recomposition.
 */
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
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
    index: Int,
    countryCode: String? = null,
    title: String?,
    description: String,
    isEnabled: Boolean = true,
    isSelected: Boolean,
    fastest: Boolean = false,
    showFlag: Boolean = true,
    textColor: Color,
    rippleTheme: RippleTheme,
    alwaysVisible: Boolean = false,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
    @StringRes labelRes: Int? = null,
    onClick: () -> Unit
) {
    // The caller's modifier goes on the Column, so outer size and padding come from outside, while
    // both children fill the column's width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row fills the column width and is dimmed while not enabled; clicks still reach
        // onClick. The trailing icon shows on the selected row.
        SelectVpnLocationWidget(
            modifier = Modifier.fillMaxWidth().alpha(if (isEnabled) 1f else 0.5f),
            text = if (showFlag) countryCode else null,
            subtitle = title,
            label = labelRes?.let { stringResource(it) } ?: description,
            fastest = fastest,
            selected = isSelected,
            textColor = textColor,
            rippleTheme = rippleTheme,
            iconRes = iconRes,
            lockIcon = trailingIconRes,
            onClick = onClick
        )

        // visible is alwaysVisible || index == 0. For example, index 3 with alwaysVisible false
        // hides the divider. When either input changes, the divider animates in or out instead of
        // appearing at once.
        AnimatedVisibility(
            modifier = Modifier.fillMaxWidth(),
            visible = alwaysVisible || index == 0
        ) {
            // The line colour is onBackgroundLight from ASBTheme.
            Divider(
                color = ASBTheme.colors.onBackgroundLight
            )
        }
    }
}

/**
 * The preview shows a disabled, unselected entry with alwaysVisible true, so the row is drawn at
 * half alpha with the divider visible. Because labelRes is null, the label falls back to
 * description.
 */
@ExperimentalMaterialApi
@Preview
@Composable
fun SelectorWidgetPreview() {
    SelectorWidget(
        index = 0,
        countryCode = "RO",
        title = "Bucharest (Romania)",
        description = "",
        isEnabled = false,
        isSelected = false,
        showFlag = true,
        textColor = ASBTheme.colors.onBackground,
        rippleTheme = GreenRippleTheme,
        alwaysVisible = true,
        labelRes = null,
        iconRes = null,
        onClick = { }
    )
}
