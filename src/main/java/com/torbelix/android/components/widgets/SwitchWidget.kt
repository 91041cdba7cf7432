/*
 * Builds one settings row: an optional circular icon card, a title with an optional description
 * that depends on state, and a themed switch at the trailing edge, all placed in a
 * ConstraintLayout. SwitchWidget does not hold the checked value. Callers pass checked in and flip
 * it inside onSwitch, which the row click, the icon card, the toggleable modifier and the inner
 * Switch all call. One remembered MutableInteractionSource is shared by the row, the card and the
 * switch, so they all report presses to the same source. The local Switch wrapper adds theme
 * colors, disabled alpha and a green ripple around the Material Switch.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.components.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.settingsType as SettingsType

import com.torbelix.android.ui.theme.lightBackground

@Composable
@Preview
@ExperimentalMaterialApi
fun PreviewSwitchWidget() {
    // All three descriptions keep their "" defaults here, so the preview renders the single-line
    // title branch with the switch checked.
    ASBTheme(false) {
        SwitchWidget(
            title = stringResource(id = R.string.widget_switch),
            checked = true,
            onSwitch = {}
        )
    }
}

/**
 * The caller still owns the state: onCheckedChange drops the new value Material passes in and only
 * calls onSwitch, so the switch moves only when the caller recomposes with a different checked
 * value.
 */
@Suppress("MaxLineLength")
@ExperimentalMaterialApi
@Composable
fun Switch(modifier: Modifier, checked: Boolean, enabled: Boolean, interactionSource: MutableInteractionSource, onSwitch: () -> Unit) {
    // Drops the minimum touch target padding around the switch
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement provides false
    ) {
        CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) { // Using a Green Ripple instead Material Default
            // Disabled switches are drawn at half opacity over the whole control. This alpha goes
            // on the modifier, on top of the disabled colors below.
            val alpha =
                if (enabled) {
                    1f
                } else {
                    0.5f
                }
            // The disabled thumb colors repeat the enabled ones, so most of the visible disabled
            // look comes from the 0.5 alpha. The disabled checked track keeps the SwitchDefaults
            // value.
            val colors = SwitchDefaults.colors(
                checkedThumbColor = ASBTheme.colors.accent,
                uncheckedThumbColor = lightBackground,
                uncheckedTrackColor = ASBTheme.colors.onBackgroundSecondary,
                uncheckedTrackAlpha = .28f,
                disabledCheckedThumbColor = ASBTheme.colors.accent,
                disabledUncheckedThumbColor = lightBackground,
                disabledUncheckedTrackColor = ASBTheme.colors.onBackgroundSecondary
            )

            // This call resolves to the Material Switch, not to this wrapper, because only the
            // Material overload takes onCheckedChange and colors.
            Switch(
                checked = checked,
                onCheckedChange = { onSwitch() },
                modifier = modifier.alpha(alpha),
                enabled = enabled,
                interactionSource = interactionSource,
                colors = colors
            )
        }
    }
}

/**
 * testTag must be non-null because it is asserted with !!. Each description defaults to "" rather
 * than null, because the layout chooses its branch by comparing all three to "". A null in any of
 * them selects the description layout.
 */
@Suppress("MaxLineLength")
@Composable
@ExperimentalMaterialApi
fun SwitchWidget(
    paddingTop: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    paddingBottom: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    paddingStart: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    paddingEnd: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    paddingTitleIcon: Dp = dimensionResource(id = R.dimen.widget_padding_default),
    paddingTitleIconStart: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_start),
    paddingTitleIconTop: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_top),
    paddingTitleIconBottom: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_bottom),
    cardElevation: Dp = dimensionResource(id = R.dimen.widget_default_card_elevation),
    titleIcon: Int? = null,
    titleIconSize: Dp = dimensionResource(id = R.dimen.widget_icon_size),
    titleIconTint: Color = ASBTheme.colors.onBackground,
    enabled: Boolean = true,
    checked: Boolean,
    title: String,
    paddingTitleStart: Dp = dimensionResource(id = R.dimen.widget_padding_default),
    paddingTitleEnd: Dp = dimensionResource(id = R.dimen.widget_padding_default),
    titleColor: Color = ASBTheme.colors.onBackground,
    description: String? = "",
    descriptionSecondary: String? = "",
    descriptionTertiary: String? = "",
    paddingDescriptionTop: Dp = dimensionResource(id = R.dimen.widget_padding_micro),
    descriptionColor: Color = ASBTheme.colors.onBackgroundSecondary,
    paddingSwitchTop: Dp = dimensionResource(id = R.dimen.widget_padding_small),
    paddingSwitchEnd: Dp = dimensionResource(id = R.dimen.widget_padding_small),
    testTag: String? = "switch",
    contentDescription: String? = null,
    onSwitch: () -> Unit
) {
    // remember keeps one interaction source across recompositions. Without it, each recomposition
    // would hand the row, card and switch a new source and drop press state that is still in
    // progress.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole row is clickable with indication = null, so a tap anywhere calls onSwitch and
    // draws no row-wide ripple. mergeDescendants makes the row one accessibility node. Its content
    // description is replaced only when contentDescription is non-null, and otherwise comes from
    // the merged title text.
    ConstraintLayout(
        modifier = Modifier
            .testTag(testTag!!)
            .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
            .semantics(mergeDescendants = true) { contentDescription?.let { this.contentDescription = it } }
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onSwitch
            )
    ) {
        // iconRef is constrained only when titleIcon is non-null. The title links to iconRef.end
        // under that same condition, so it never points at an unplaced reference.
        val (iconRef, titleRef, switchRef) = createRefs()

        if (titleIcon != null) {
            // A tap on the icon card also calls onSwitch. clearAndSetSemantics keeps the card and
            // its icon out of the merged accessibility node, so the icon's contentDescription of
            // title is not read a second time.
            Card(
                onClick = onSwitch,
                modifier = Modifier
                    .constrainAs(iconRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(start = paddingTitleIconStart, top = paddingTitleIconTop, bottom = paddingTitleIconBottom)
                    .clearAndSetSemantics {}
                    .size(dimensionResource(id = R.dimen.widget_card_size)),
                shape = CircleShape,
                backgroundColor = ASBTheme.colors.background,
                elevation = cardElevation,
                interactionSource = interactionSource
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(id = titleIcon),
                        contentDescription = title,
                        modifier = Modifier
                            .testTag(testTag + "_icon")
                            .size(titleIconSize)
                            .clearAndSetSemantics {},
                        tint = titleIconTint
                    )
                }
            }
        }

        // The title-only layout is used only when all three descriptions equal "". For example,
        // description = "On" with the others left as "" switches to the Column layout, even when
        // the current state would show an empty secondary text.
        if (description == "" && descriptionSecondary == "" && descriptionTertiary == "") {
            Text(
                text = title,
                modifier = Modifier
                    .testTag(testTag + "_title")
                    .constrainAs(titleRef) {
                        if (titleIcon != null) {
                            start.linkTo(iconRef.end)
                        } else {
                            start.linkTo(parent.start)
                        }
                        // Ending the title at the switch's start keeps single-line text from
                        // running under the switch. The text fills the space between its start
                        // link and the switch.
                        end.linkTo(switchRef.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = if (titleIcon != null) dimensionResource(id = R.dimen.widget_padding_micro) else paddingTitleIcon,
                        top = paddingTitleStart,
                        end = dimensionResource(id = R.dimen.widget_padding_small),
                        bottom = paddingTitleEnd
                    ),
                color = titleColor,
                style = SettingsType.caption
            )
        } else {
            // The column spans to parent.end, under the switch. The title's fillMaxWidth(0.8f) and
            // its end padding keep it short of the switch instead.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(titleRef) {
                        if (titleIcon != null) {
                            start.linkTo(iconRef.end)
                        } else {
                            start.linkTo(parent.start)
                        }
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = if (titleIcon != null) dimensionResource(id = R.dimen.widget_padding_micro) else paddingTitleIcon,
                        top = paddingSwitchTop,
                        end = dimensionResource(id = R.dimen.widget_padding_default),
                        bottom = paddingSwitchEnd
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is capped at two wrapped lines and always uses onBackground, so
                // titleColor has no effect in this layout.
                Text(
                    text = title,
                    modifier = Modifier
                        .testTag(testTag + "_title")
                        .padding(end = dimensionResource(id = R.dimen.widget_padding_default))
                        .fillMaxWidth(0.8f),
                    color = ASBTheme.colors.onBackground,
                    softWrap = true,
                    maxLines = 2,
                    style = SettingsType.caption
                )
                // Tertiary text while disabled, otherwise chosen by the checked state
                Text(
                    text = (if (!enabled) descriptionTertiary else if (checked) description else descriptionSecondary)!!,
                    modifier = Modifier
                        .testTag(testTag + "_description")
                        .padding(top = paddingDescriptionTop, end = dimensionResource(id = R.dimen.widget_padding_default)),
                    color = descriptionColor,
                    style = SettingsType.subtitle1
                )
            }
        }

        // The switch's top padding copies the title's top padding in whichever branch was used:
        // paddingTitleStart without descriptions, paddingSwitchTop with them. Together with
        // linking top to titleRef.top, this lines the switch up with the title's first line.
        Switch(
            modifier = Modifier
                .toggleable(value = checked, enabled = enabled, onValueChange = { onSwitch() })
                .testTag(testTag + "_switch")
                .padding(
                    top = if (description == "" && descriptionSecondary == "" && descriptionTertiary == "") paddingTitleStart else paddingSwitchTop,
                    end = dimensionResource(id = R.dimen.widget_padding_default)
                )
                .constrainAs(switchRef) {
                    top.linkTo(titleRef.top)
                    end.linkTo(parent.end)
                }
                .clearAndSetSemantics {},
            checked = checked,
            enabled = enabled,
            interactionSource = interactionSource,
            onSwitch = onSwitch
        )
    }
}
