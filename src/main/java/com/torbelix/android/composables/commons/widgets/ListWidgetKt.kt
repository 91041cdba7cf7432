/*
 * A settings row that shows a title, a description and a popup list of options, and lets the user
 * pick one option. Tapping the row or the icon button flips the remembered `expanded` flag, and
 * AnimatedVisibility then shows or hides a focusable Popup that holds a scrollable column of
 * items. Picking an item closes the popup, passes the item's index to the caller and stores the
 * option text locally, so the description text updates on the next recomposition. Both
 * `selectedOption` and `expanded` are kept with `remember`, and `selectedOption` is seeded only
 * once from `initialIndex`.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.dropDownMenuItemType
import com.torbelix.android.ui.theme.settingsType

/**
 * `initialIndex` must be a valid index into `descriptionOnOptions`, or the first composition
 * throws. `remember` has no keys, so a later change to `initialIndex` or to the options array does
 * not reset `selectedOption`; only a menu click changes it.
 */
@ExperimentalAnimationApi
@Composable
fun ListWidget(
    enabled: Boolean, // Whether the widget is enabled
    title: String, // Title of the widget.
    descriptionOff: String, // Description in 'Off' state - variation of L1 text ('Feature is disabled')
    descriptionOnOptions: Array<String>, // List of options of L1 text
    descriptionOnRes: Int, // String resource formatted with the selected option
    initialIndex: Int, // Index of initially selected option
    onMenuItemClick: (Int) -> Unit, // Forward clicks on menu items to be handled externally
    testTag: String = "list" // Test tag
) {

    // Check device orientation
    val orientation = LocalConfiguration.current.checkLandscapeOrientation()
    // State of currently selected option
    var selectedOption by remember { mutableStateOf(descriptionOnOptions[initialIndex]) }
    // Source interaction used for indicating (moving) iconButton interaction
    val interactionSource = remember { MutableInteractionSource() }

    // State of the dropDownMenuItem
    var expanded by remember { mutableStateOf(false) }
    // The whole row toggles `expanded` with no indication of its own. Because it shares
    // `interactionSource` with the IconButton, a press anywhere on the row is drawn as the
    // button's ripple. When `enabled` is false, the row click is turned off.
    ConstraintLayout(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.widget_padding_default),
            )
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {
                    expanded = !expanded
                }
            )
            .testTag(testTag)
    )
    {
        // `desktop` is the reference for the description text, and `dropDown` is the anchor for
        // the animated popup container.
        val (titleMain, desktop, menuButton, dropDown) = createRefs()
        // Title of widget
        Text(
            title,
            color = ASBTheme.colors.onBackground,
            style = settingsType.caption,
            modifier = Modifier
                .constrainAs(titleMain) {
                    // The title runs from the parent's start to the button's start, and
                    // `fillToConstraints` gives it exactly that width. Long titles therefore wrap
                    // instead of running under the button.
                    start.linkTo(parent.start)
                    end.linkTo(menuButton.start)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = dimensionResource(R.dimen.widget_padding_default),
                    end = dimensionResource(R.dimen.widget_padding_default)
                )
                .testTag("${testTag}_title")
        )
        // Description of widget
        Text(
            text = if (enabled) {
                // The selected option is lowercased with an invariant locale and put into the
                // format argument of `descriptionOnRes`. For example, an option "Daily" with a
                // resource like "Runs %1$s" would show "Runs daily".
                stringResource(descriptionOnRes, selectedOption.lowercase())
            } else {
                // The off text is shown as given, with no formatting and no selected option.
                descriptionOff
            },
            color = ASBTheme.colors.onBackgroundSecondary,
            style = settingsType.subtitle1,
            modifier = Modifier
                .constrainAs(desktop) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The description sits under the title and spans the full parent width,
                    // including the area under the button.
                    top.linkTo(titleMain.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = dimensionResource(R.dimen.widget_padding_default),
                    end = dimensionResource(R.dimen.widget_padding_default),
                    bottom = dimensionResource(R.dimen.widget_padding_small)
                )
                .testTag("${testTag}_description")
        )
        // Dropdown menu button
        CompositionLocalProvider(
            LocalRippleTheme provides GreenRippleTheme
        ) {
            // The content lambda is empty, so the button adds a touch target centred on the title
            // row plus the green ripple from the surrounding provider. It toggles the same flag as
            // the row click.
            IconButton(
                onClick = { expanded = !expanded },
                modifier = Modifier.constrainAs(menuButton) {
                    top.linkTo(titleMain.top)
                    bottom.linkTo(titleMain.bottom)
                    end.linkTo(parent.end)
                },
                enabled = enabled,
                interactionSource = interactionSource
            ) {}
        }

        // Density is read here, in composable scope, because the offset lambda of
        // `slideInVertically` is not composable and cannot read `LocalDensity`.
        val densityDropDown = LocalDensity.current
        // The popup's container is anchored below the title across the full width, so the Popup is
        // placed relative to this spot.
        val dropDownModifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .constrainAs(dropDown) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(titleMain.bottom)
            }

        // The enter animation combines three effects. The slide starts at -10dp converted to
        // pixels (for example, -20 px at density 2.0) and moves down to its resting place. At the
        // same time, the content grows from its top edge and fades in from alpha 0.3.
        val dropDownEnter = slideInVertically {
            // Slide in from 10 dp from the top.
            with(densityDropDown) { -10.dp.roundToPx() }
        } + expandVertically(
            // Expand from the top.
            expandFrom = Alignment.Top
        ) + fadeIn(
            // Fade in with the initial alpha of 0.3f.
            initialAlpha = 0.3f
        )

        // Exit uses only a 300 ms fade to zero, with no slide or shrink.
        val dropDownExit = fadeOut(animationSpec = tween(300), targetAlpha = 0f)

        // Content stays composed while `expanded` is true and while the exit animation runs. The
        // Popup therefore exists only during those periods.
        AnimatedVisibility(
            visible = expanded,
            enter = dropDownEnter,
            exit = dropDownExit,
            modifier = dropDownModifier
        ) {
            // Setting `focusable` lets the popup receive back presses. With the other properties
            // left at their defaults, back presses and taps outside the popup call
            // `onDismissRequest`, which closes the menu.
            Popup(
                onDismissRequest = { expanded = false },
                properties = PopupProperties(
                    focusable = true
                )
            )
            {
                // The card is inset by the default widget padding on both sides, so it lines up
                // with the title and description text.
                Card(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.widget_padding_default),
                            end = dimensionResource(R.dimen.widget_padding_default)
                        )
                        .fillMaxWidth(),
                    elevation = dimensionResource(R.dimen.widget_card_elevation)
                ) {
                    // The height is a fraction of the space the popup allows: 0.65 when
                    // `checkLandscapeOrientation` returns true, otherwise 0.3. For example, 800 px
                    // available gives 240 px in portrait. `verticalScroll` lets lists taller than
                    // that scroll.
                    Column(
                        // Height dependent on orientation
                        modifier = Modifier
                            .background(ASBTheme.colors.surface)
                            .fillMaxHeight(if (orientation) 0.65f else 0.3f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Iterate over menu items
                        descriptionOnOptions.forEachIndexed { index, menuItem ->
                            CompositionLocalProvider(
                                LocalRippleTheme provides GreenRippleTheme
                            ) {
                                // The click first closes the menu, then reports only the index to
                                // the caller, then stores the option text so the description shows
                                // it. If the callback throws, `selectedOption` keeps its old
                                // value.
                                DropdownMenuItem(
                                    onClick = {
                                        expanded = false
                                        // Pass click to the external caller
                                        onMenuItemClick(index)
                                        // Set selected option as widget description value
                                        selectedOption = descriptionOnOptions[index]
                                    }
                                ) {
                                    // Items are shown exactly as given, while the description
                                    // lowercases the selected option.
                                    Text(
                                        text = menuItem,
                                        color = ASBTheme.colors.onSurface,
                                        style = dropDownMenuItemType.body1,
                                        modifier = Modifier.padding(
                                            start = dimensionResource(R.dimen.widget_padding_large),
                                            end = dimensionResource(R.dimen.widget_padding_large),
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
