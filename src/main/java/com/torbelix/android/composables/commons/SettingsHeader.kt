/*
 * Builds a settings header that stacks a large toggle switch, a status line and an optional
 * location selector vertically inside a ConstraintLayout. The composable holds no state of its
 * own: the caller passes `checked`, and switch taps go back only through `onSwitchCheckedChange`.
 * The same `checked` flag chooses the switch's accessibility state text, the status text and the
 * status colour. Each child gets a test tag built from the `testTag` prefix, so tests can find the
 * children.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.webShieldType

import com.torbelix.android.ui.theme.lightBackground as LightBackground

/**
 * `enabled` is passed to the location widget as `selected`, and `alpha` fades only that widget.
 * `theme` is its ripple theme. A non-null `color` replaces the colour that `checked` would
 * otherwise pick for the status text.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun SettingsHeader(
    modifier: Modifier = Modifier,
    checked: Boolean,
    descriptionOn: String,
    descriptionOff: String,
    color: Color? = null,
    location: String? = null,
    country: String? = null,
    checkedSwitchAccDescription: String,
    uncheckedSwitchAccDescription: String,
    alpha: Float = 1F,
    enabled: Boolean = false,
    theme: RippleTheme = GreenRippleTheme,
    visible: Boolean = false,
    onSwitchCheckedChange: (value: Boolean) -> Unit,
    onLocationClick: () -> Unit = {},
    testTag: String = "settings_header",
) {
    ConstraintLayout(
        modifier = modifier.testTag(testTag),
    ) {

        // Each of the three references is bound to one child below, and the children chain from
        // top to bottom: switch, then description, then location.
        val (switch, description, visibility) = createRefs()

        GiantSwitch(
            modifier = Modifier
                .constrainAs(switch) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .padding(bottom = dimensionResource(id = R.dimen.gs_menu_item_padding))
                .semantics {
                    // Screen readers hear the supplied wording for the current state instead of a
                    // generic on/off. For example, with `checked` true they hear
                    // `checkedSwitchAccDescription`.
                    stateDescription =
                        if (checked) checkedSwitchAccDescription
                        else uncheckedSwitchAccDescription
                }
                .testTag("${testTag}_switch"),
            checked = checked,
            onCheckedChange = onSwitchCheckedChange,
            colors =
            SwitchDefaults.colors(
                checkedThumbColor = LightBackground,
                checkedTrackColor = ASBTheme.colors.accent,
                checkedTrackAlpha = 1F,
                uncheckedThumbColor = LightBackground,
                uncheckedTrackColor = ASBTheme.colors.onBackgroundLight,
                uncheckedTrackAlpha = .28f,
            ),
        )

        // With `checked` false and `color` null, the text shows `descriptionOff` in the theme's
        // critical colour. With `checked` true it shows `descriptionOn` in the accent colour.
        Text(
            text = if (checked) descriptionOn else descriptionOff,
            modifier =
            Modifier
                .padding(top = dimensionResource(id = R.dimen.gs_menu_item_padding))
                .constrainAs(description) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The description is anchored to the switch's bottom edge, so the switch's
                    // bottom padding and this top padding add together to form the gap between
                    // them.
                    top.linkTo(switch.bottom)
                }
                .testTag("${testTag}_description"),
            color = color ?: if (checked) ASBTheme.colors.accent else ASBTheme.colors.critical,
            style = webShieldType.body1,
        )

        // The location widget animates in and out as `visible` changes, and it is anchored below
        // the description. Its default of false hides it unless the caller asks for it.
        androidx.compose.animation.AnimatedVisibility(
            modifier =
            Modifier.constrainAs(visibility) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(description.bottom)
            },
            visible = visible,
            content = {
                SelectVpnLocationWidget(
                    modifier = Modifier.alpha(alpha),
                    text = country,
                    subtitle = location,
                    fastest = false,
                    selected = enabled,
                    textColor = ASBTheme.colors.onBackground,
                    rippleTheme = theme,
                    onClick = onLocationClick,
                    testTag = "${testTag}_vpn_location",
                )
            },
        )
    }
}

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Preview
@Composable
fun SettingHeaderPreview() {
    // The preview sets `visible` to true so the location widget is drawn. It uses empty
    // accessibility strings and no-op callbacks, and `checked` false shows the off label.
    SettingsHeader(
        checked = false,
        descriptionOn = stringResource(id = R.string.dw_switch_label_on),
        descriptionOff = stringResource(id = R.string.dw_switch_label_off),
        location = "Bucharest, RO",
        country = null,
        checkedSwitchAccDescription = "",
        uncheckedSwitchAccDescription = "",
        enabled = false,
        visible = true,
        onSwitchCheckedChange = {},
        onLocationClick = {},
    )
}
