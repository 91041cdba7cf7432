/*
 * Draws one home-screen speed-dial tile: a round icon card, a one-line title beneath it, and a
 * dropdown menu that opens on long press. The tile either stands for a real dial or, when
 * isAddItem is true, acts as the "add shortcut" tile. The icon bitmap arrives through a
 * FaviconUtils callback into remembered state, and a placeholder drawable is shown until it does.
 * The tile layout, the card and the image all route taps to onSpeedDialClick and long presses to
 * openAppsMenu, so any of them gives the same result. The showMenuDropdown flag is set by a long
 * press and cleared by every menu item and by dismissal.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.homeSpeedDialType
import com.torbelix.android.utils.bitmap.FaviconUtils

/**
 * Callers must pass a non-null dial whenever isAddItem is false, because the title code uses
 * dial!! in that case. The dial may only be null for the add tile. A null testTagPrefix with a
 * null dial leaves tag null, which is why the layout applies orEmpty().
 */
@Composable
@ExperimentalFoundationApi
@ExperimentalMaterialApi
fun SpeedDial(
    modifier: Modifier = Modifier,
    dial: SpeedDial?,
    isAddItem: Boolean = false,
    onSpeedDial: (SpeedDial) -> Unit = {},
    navigateToCreateSpeedDialEditor: () -> Unit,
    onEdit: (SpeedDial) -> Unit = {},
    onRemove: (SpeedDial) -> Unit = {},
    testTagPrefix: String? = "speed_dial"
) {
    // Holds whether the long-press menu is open, and survives recomposition through remember.
    var showMenuDropdown by remember { mutableStateOf(false) }
    // Stays null until FaviconUtils delivers a bitmap, and until then the Image falls back to a
    // drawable.
    var bitmap: Bitmap? by remember { mutableStateOf(null) }
    // A single interaction source shared by the tile, the card and the image, so a press on any of
    // them is reported through the same source.
    val interactionSource = remember { MutableInteractionSource() }

    val context = LocalContext.current
    // Builds the base for every test tag. For example, prefix "speed_dial" and dial name "News"
    // give "speed_dial_News". With no dial, the prefix alone is used.
    val tag = dial?.let { "${testTagPrefix}_${it.name}" } ?: testTagPrefix

    // Runs in the composable body, so it is invoked whenever this function recomposes. Its
    // callback writes into bitmap state, which recomposes the tile with the loaded icon.
    FaviconUtils.load(
        context,
        dial?.url,
        dial?.name,
        dial?.faviconPath,
        false
    ) { bmp ->
        bitmap = bmp
    }

    // Long press is ignored for the add tile, so that tile never opens the menu.
    val openAppsMenu = {
        if (!isAddItem) {
            showMenuDropdown = true
        }
    }

    // A tap on the add tile opens the editor. On a real dial it forwards that dial. If the dial is
    // null and this is not the add tile, nothing happens.
    val onSpeedDialClick: () -> Unit = {
        if (isAddItem) {
            navigateToCreateSpeedDialEditor()
        } else {
            dial?.let { onSpeedDial(dial) }
        }
    }

    // Applies the green ripple to every descendant that draws one, such as the Card, which is
    // given the shared interaction source.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // The whole fixed-size tile is clickable with no indication of its own, so taps outside
        // the card still act on the dial.
        ConstraintLayout(
            modifier = modifier
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onLongClick = { openAppsMenu() },
                    onClick = { onSpeedDialClick() }
                )
                .size(dimensionResource(R.dimen.speed_dial_size))
                .testTag(tag.orEmpty())
        ) {
            // References for the icon box, the menu anchor row and the title, used to place them
            // against one another.
            val (boxLayout, menuLayout, titleLayout) = createRefs()
            // Places the icon box between the top of the tile and the top of the title, centred
            // horizontally.
            Box(
                modifier = Modifier
                    .constrainAs(boxLayout) {
                        top.linkTo(parent.top)
                        bottom.linkTo(titleLayout.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .size(dimensionResource(R.dimen.icon_size_large))
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Takes the tap through both its own onClick and combinedClickable, and both call
                // the same lambdas, so a tap or long press acts the same wherever it lands.
                Card(
                    onClick = {
                        onSpeedDialClick()
                    },
                    modifier = Modifier.combinedClickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onLongClick = { openAppsMenu() },
                        onClick = { onSpeedDialClick() }
                    ),
                    shape = CircleShape,
                    backgroundColor = ASBTheme.colors.surface,
                    border = BorderStroke(
                        width = dimensionResource(R.dimen.border_width_slim),
                        color = ASBTheme.colors.onBackgroundExtraLight
                    ),
                    elevation = dimensionResource(R.dimen.no_elevation_card),
                    interactionSource = interactionSource
                ) {
                    // Shows the loaded favicon if there is one. Otherwise it shows a placeholder:
                    // ic_add for the add tile and ic_empty for a dial.
                    Image(
                        bitmap.let { it ?: FaviconUtils.getBitmapFromImage(
                            context,
                            if (isAddItem) R.drawable.ic_add else R.drawable.ic_empty
                        ) }.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .combinedClickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = true,
                                onLongClick = { openAppsMenu() },
                                onClick = { onSpeedDialClick() }
                            )
                            .padding(dimensionResource(R.dimen.speed_dial_icon_padding))
                            .background(ASBTheme.colors.surface, CircleShape).size(
                                dimensionResource(R.dimen.icon_size_med)
                            )
                    )
                }
            }

            // An anchor just below the icon box, aligned to its start, so the dropdown opens
            // beneath the icon.
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .constrainAs(menuLayout) {
                        start.linkTo(boxLayout.start)
                        top.linkTo(boxLayout.bottom)
                    }
                    .padding(
                        dimensionResource(R.dimen.bookmark_section_padding_vertical)
                    )
            ) {
                // Bound to showMenuDropdown, and tapping outside clears the flag to close the
                // menu.
                DropdownMenu(
                    expanded = showMenuDropdown,
                    onDismissRequest = {
                        showMenuDropdown = false
                    },
                    modifier = Modifier
                        .background(ASBTheme.colors.background)
                        .testTag("${tag}_dropdown_menu")
                ) {
                    // With no dial the menu has no items.
                    dial?.let {
                        // Sponsored dials get a disabled item in place of Edit, so they cannot be
                        // edited from here.
                        if (dial.isSponsored()) {
                            DropdownMenuItem(
                                onClick = {
                                    showMenuDropdown = false
                                },
                                modifier = Modifier.testTag("${tag}_dropdown_menu_sponsored"),
                                enabled = false,
                            ) {

                            }
                        } else {
                            // Closes the menu before calling onEdit, so the menu is already hidden
                            // while the editor opens.
                            DropdownMenuItem(
                                onClick = {
                                    showMenuDropdown = false
                                    onEdit(dial)
                                },
                                modifier = Modifier.testTag("${tag}_dropdown_menu_edit"),
                            ) {

                            }
                        }

                        // Every non-null dial, sponsored or not, gets Remove. The menu closes
                        // first, and then onRemove gets the dial.
                        DropdownMenuItem(
                            onClick = {
                                showMenuDropdown = false
                                onRemove(dial)
                            },
                            modifier = Modifier.testTag("${tag}_dropdown_menu_remove"),
                        ) {

                        }
                    }
                }
            }

            // Picks the label. The add tile shows the add_shortcut string. A dial with an empty
            // name, such as name "", falls back to its url. Otherwise the dial's name is shown.
            val title = if (isAddItem) {
                stringResource(R.string.add_shortcut)
            } else if (dial!!.name.isEmpty()) {
                dial.url
            } else {
                dial.name
            }
            // The title sits under the icon box and spans the tile width. It is cut to one line
            // with an ellipsis.
            Text(
                modifier = Modifier
                    .constrainAs(titleLayout) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(boxLayout.bottom)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        horizontal = dimensionResource(R.dimen.speed_dial_title_gap)
                    ).testTag("${tag}_title"),
                text = title,
                color = ASBTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = homeSpeedDialType.body1
            )
        }
    }
}
