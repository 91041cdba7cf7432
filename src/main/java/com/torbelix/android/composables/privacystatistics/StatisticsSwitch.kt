/*
 * Draws one settings row of a leading icon, a title and a trailing Material switch, laid out with
 * ConstraintLayout so all three share the row's vertical centre. The row holds no state of its
 * own: the caller passes the checked value and gets onSwitch whether the row or the switch is
 * tapped. Both tap targets use one interaction source, so a press anywhere on the row is shown by
 * the switch. A preview renders the row switched on.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.privacystatistics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.privacyStatisticsType

import com.torbelix.android.ui.theme.lightBackground

/**
 * The Boolean that Switch passes to its callback is dropped, so onSwitch gets no new value; the
 * caller must flip its own state and recompose with the new checked value, or the switch stays
 * where it was.
 */
@ExperimentalMaterialApi
@Composable
fun StatisticSwitch(
    title: String,
    checked: Boolean,
    onSwitch: () -> Unit
) {
    // Shared by the row click and the switch
    val interactionSource = remember { MutableInteractionSource() }

    // The row's clickable has no indication of its own, so its presses show only through the
    // switch, which draws with the shared interaction source.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null, onClick = onSwitch)
    ) {
        // Refs must be created before use because the text links to the switch's ref before the
        // switch is laid out in code order.
        val (iconRef, textRef, switchRef) = createRefs()

        Icon(
            painter = painterResource(id = R.drawable.ic_statistics_show),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconRef) {
                    // Top and bottom both link to the parent, centring the icon vertically in the
                    // row.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    start = dimensionResource(id = R.dimen.statistics_widget_icon_padding_start)
                ),
            tint = ASBTheme.colors.onBackground
        )

        Text(
            text = title,
            modifier = Modifier
                .constrainAs(textRef) {
                    start.linkTo(iconRef.end)
                    end.linkTo(switchRef.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The text takes the width left between the icon and the switch, so a long
                    // title wraps rather than running under the switch.
                    width = Dimension.fillToConstraints
                }
                .padding(
                    horizontal = dimensionResource(id = R.dimen.statistics_item_horizontal_widget_padding),
                    vertical = dimensionResource(id = R.dimen.statistics_widget_text_padding_vertical),
                ),
            color = ASBTheme.colors.onBackground,
            style = privacyStatisticsType.body1
        )

        // With enforcement off the switch is not padded out to the minimum touch target size, so
        // it does not make the row taller; the whole row stays tappable through its clickable.
        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
            // The switch's ripple uses GreenRippleTheme, so row presses shown through the shared
            // source also use that theme.
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                Switch(
                    checked,
                    { onSwitch() },
                    modifier = Modifier
                        .constrainAs(switchRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(
                            end = dimensionResource(id = R.dimen.widget_padding_default)
                        ),
                    enabled = true,
                    interactionSource = interactionSource,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = ASBTheme.colors.accent,
                        uncheckedThumbColor = lightBackground,
                        uncheckedTrackColor = ASBTheme.colors.onBackgroundSecondary,
                        uncheckedTrackAlpha = 0.28f,
                        disabledCheckedThumbColor = ASBTheme.colors.accent,
                        disabledUncheckedThumbColor = lightBackground,
                        disabledUncheckedTrackColor = ASBTheme.colors.onBackgroundSecondary,
                    )
                )
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
@Preview
fun StatisticsSwitchPreview() {
    val title = stringResource(id = R.string.stats_widget_settings_show_stats)
    // The callback is a no-op and checked is fixed at true, so the preview always shows the
    // switched-on state.
    StatisticSwitch(title, true) {}
}
