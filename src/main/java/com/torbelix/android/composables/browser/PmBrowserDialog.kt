/*
 * Shows a modal dialog whose card sits at the bottom of the screen, with a title, a description
 * and two action buttons. All content and behaviour come from the PmBrowserHelper: its title and
 * description string resource ids fill the texts, and its onDismiss, onNegativeAction and
 * onPositiveAction methods take the user's responses. No state is kept here, so each recomposition
 * reads the helper's current values. An outer ConstraintLayout pins the card to the bottom, and an
 * inner one stacks the title, description and buttons from top to bottom.
 */
package com.torbelix.android.composables.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.components.browser.passwormanager.PmBrowserHelper
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.repo.main.R as MainResourceIds
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.pmOptionMessageDialog

@Composable
fun PmBrowserDialog(
    modifier: Modifier = Modifier,
    helper: PmBrowserHelper) {
    // Reading LocalConfiguration makes a rotation recompose the dialog, so the card width follows
    // the current orientation.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    // Turning off the platform default width lets the dialog content span the whole window, which
    // the fillMaxSize below relies on.
    val dialogProperties = DialogProperties(
        usePlatformDefaultWidth = false)

    // A back press or an outside tap only calls helper.onDismiss. The dialog stays shown until the
    // caller stops composing this function.
    Dialog(onDismissRequest = helper::onDismiss, properties = dialogProperties) {
        // The first padding keeps the card above a bottom strip as tall as the addressbar_height
        // dimension. The second padding adds a margin on every side.
        ConstraintLayout(
            modifier = modifier
                .padding(
                    bottom = dimensionResource(
                        id = AppResources.dimen.addressbar_height))
                .padding(
                    all = dimensionResource(
                        id = AppResources.dimen.pm_bottom_dialog_entry_card_hpadding))
                .fillMaxSize()
                .background(Color.Transparent)) {
            val card = createRef()
            val cardShape = RoundedCornerShape(
                dimensionResource(
                id = AppResources.dimen.pm_dialog_radius))
            val cardElevation = dimensionResource(
                id = AppResources.dimen.pm_dialog_elevation)
            // The card is linked only at start, end and bottom, so it stays horizontally centred
            // at the bottom and its height wraps its content.
            Card(
                modifier = Modifier.constrainAs(card) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                shape = cardShape,
                backgroundColor = ASBTheme.colors.surface,
                elevation = cardElevation) {
                // In landscape the content takes 0.75 of the available width. For example, 800dp
                // becomes 600dp, and the horizontal padding is then applied inside that width.
                ConstraintLayout(
                    modifier = Modifier
                        // Narrower card in landscape orientation
                        .fillMaxWidth(
                            fraction =
                            if (isLandscape) 0.75f
                            else 1.0f)
                        .padding(
                            horizontal =
                            dimensionResource(
                                id = AppResources.dimen.pass_manager_hpadding))) {
                    // These refs are chained vertically: the subtitle hangs from the title's
                    // bottom and the button row from the subtitle's bottom.
                    val (titleView, subtitleView, buttonsView) = createRefs()
                    // A null helper.title falls back to the empty resource id, so stringResource
                    // always receives a valid id.
                    Text(
                        modifier = Modifier
                            .constrainAs(titleView) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                // With fillToConstraints the text takes the width between its
                                // start and end links and wraps within it instead of growing past
                                // the card.
                                width = Dimension.fillToConstraints
                            }
                            .padding(
                                top = dimensionResource(
                                    id = AppResources.dimen.pm_dialog_title_top_padding),
                                bottom =  dimensionResource(
                                    id = AppResources.dimen.pm_dialog_title_bottom_padding)),
                        text = stringResource(id = helper.title ?: MainResourceIds.string.empty),
                        style = pmOptionMessageDialog.caption,
                        color = ASBTheme.colors.onBackground
                    )
                    // The description uses the same null fallback as the title, and its bottom
                    // padding separates it from the buttons.
                    Text(
                        modifier = Modifier
                            .constrainAs(subtitleView) {
                                top.linkTo(titleView.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            }
                            .padding(
                                bottom = dimensionResource(
                                    id = AppResources.dimen.pass_manager_vertical_separator)),
                        text = stringResource(id = helper.description ?: MainResourceIds.string.empty),
                        style = pmOptionMessageDialog.subtitle1,
                        color = ASBTheme.colors.onBackground)
                    // Arrangement.End pushes both buttons to the right edge, with the negative
                    // action before the positive one.
                    Row(
                        modifier = Modifier
                            .constrainAs(buttonsView) {
                                top.linkTo(subtitleView.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            }
                            .padding(
                                bottom = dimensionResource(
                                    id = AppResources.dimen.pass_manager_padding_small)),
                        horizontalArrangement = Arrangement.End) {
                        TextButton(
                            modifier = Modifier,
                            onClick = helper::onNegativeAction) {
                            Text(text = "Negative")
                        }
                        // The start padding on the positive button sets the gap between the two
                        // buttons.
                        TextButton(
                            modifier = Modifier
                                .padding(start = dimensionResource(
                                    id = AppResources.dimen.pm_dialog_hpadding)),
                            onClick = helper::onPositiveAction) {
                            Text(text = "Positive")
                        }

                    }
                }
            }
        }
    }
}
