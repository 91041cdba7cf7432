/*
 * Shows a confirmation dialog for resetting a mode, built with Compose: a row with a logo and the
 * title, then the message, then a filled positive button with a text-style negative button to its
 * left. A ConstraintLayout stacks these pieces from top to bottom, and the card's width depends on
 * the screen orientation. The dialog keeps no state of its own: every user action goes straight to
 * a callback from the caller, so the caller decides when to stop showing it. The preview function
 * at the end renders it with string resources and empty callbacks.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.modesettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.commons.Logo
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.BlackRippleTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.alertDialogType
import java.util.Locale

/**
 * Composable used as a RESET MODE alert dialog component.
 *
 * @param title The title string of the dialog.
 * @param message The message string of the dialog.
 * @param positiveText The positive CTA string.
 * @param negativeText The string of the negative text.
 * @param onDismiss Called when the user tap outside the dialog.
 * @param onNegativeClick Called when the user taps the negative CTA button.
 * @param onPositiveClick Called when the user taps the positive CTA button.
 */
@ExperimentalComposeUiApi
@Composable
fun ResetModeAlertDialog(
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit
) {
    // Reading LocalConfiguration.current inside composition means the dialog recomposes when the
    // configuration changes, so the orientation check is done again after a rotation.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.checkLandscapeOrientation()

    // With usePlatformDefaultWidth turned off, the window no longer caps the dialog's width, so
    // the fillMaxWidth fraction below is measured against the available window width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The card takes 60% of the width in landscape and 90% in portrait, so an 800dp-wide
        // landscape window gives a 480dp card. The rounded shape passed to background only shapes
        // the fill and does not clip the children.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(if (isLandscape) .6f else .9f)
                .background(
                    ASBTheme.colors.background,
                    RoundedCornerShape(
                        dimensionResource(id = R.dimen.reset_dialog_rounded_corner)
                    )
                )
        ) {
            // Each of the four references must be bound by exactly one constrainAs call below, and
            // the other constraints refer to them by these names.
            val (logo, captionMessage, negative, positive) = createRefs()

            // Logo
            Row(
                modifier = Modifier
                    .constrainAs(logo) {
                        // Only start and top are linked, so the row keeps its content width and
                        // sits in the top-left corner. The space above it comes from its own top
                        // padding.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .padding(top = dimensionResource(id = R.dimen.reset_dialog_caption_padding_top)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // LOGO
                Logo(
                    Modifier,
                    dimensionResource(id = R.dimen.reset_dialog_logo_size),
                    dimensionResource(id = R.dimen.reset_dialog_logo_size),
                    start = dimensionResource(id = R.dimen.reset_dialog_padding_start),
                )

                // CAPTION
                Text(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.reset_dialog_caption_text_padding),
                            end = dimensionResource(id = R.dimen.reset_dialog_padding_end)
                        ),
                    text = title,
                    style = alertDialogType.caption,
                    color = ASBTheme.colors.onBackground
                )
            }

            // MESSAGE
            Text(
                modifier = Modifier
                    .constrainAs(captionMessage) {
                        // Because both start and end are linked to the parent, the message is
                        // centred horizontally, and its top follows the bottom of the logo row.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(logo.bottom)
                    }
                    .padding(
                        top = dimensionResource(id = R.dimen.reset_dialog_caption_text_padding),
                        start = dimensionResource(id = R.dimen.reset_dialog_padding_start),
                        end = dimensionResource(id = R.dimen.reset_dialog_padding_end)
                    ),
                text = message,
                style = alertDialogType.subtitle1,
                color = ASBTheme.colors.onBackground
            )

            // POSITIVE
            CompositionLocalProvider(LocalRippleTheme provides BlackRippleTheme) {
                // The padding comes after constrainAs in the modifier chain, so it counts toward
                // the button's constrained box. This leaves a gap between the button and the
                // card's end and bottom edges, while the top padding separates it from the
                // message.
                Button(
                    modifier = Modifier
                        .constrainAs(positive) {
                            end.linkTo(parent.end)
                            top.linkTo(captionMessage.bottom)
                        }
                        .padding(
                            end = dimensionResource(id = R.dimen.reset_dialog_button_padding_default),
                            bottom = dimensionResource(id = R.dimen.reset_dialog_button_padding_default),
                            top = dimensionResource(id = R.dimen.reset_dialog_button_padding_top)
                        ),
                    shape = RoundedCornerShape(
                        dimensionResource(id = R.dimen.reset_dialog_button_corner_shape)
                    ),
                    colors = ButtonDefaults.buttonColors(
                        ASBTheme.colors.brand,
                        ASBTheme.colors.background
                    ),
                    onClick = { onPositiveClick() }
                ) {
                    // The label is upper-cased with the device's default locale, so the result
                    // follows that locale's case rules.
                    Text(
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.reset_dialog_button_text_padding),
                            end = dimensionResource(id = R.dimen.reset_dialog_button_text_padding)
                        ),
                        text = positiveText.uppercase(Locale.getDefault()),
                        color = ASBTheme.colors.background
                    )
                }
            }

            // NEGATIVE
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                // The ripple theme here only applies to this button, because the provider wraps
                // nothing else. The positive button has its own provider.
                TextButton(
                    modifier = Modifier
                        .constrainAs(negative) {
                            // The end of this button is tied to the start of the positive button,
                            // so it always sits just to its left. Both buttons hang from the
                            // message bottom and use the same top padding, so their tops line up.
                            end.linkTo(positive.start)
                            top.linkTo(captionMessage.bottom)
                        }
                        .padding(
                            bottom = dimensionResource(id = R.dimen.reset_dialog_button_padding_default),
                            top = dimensionResource(id = R.dimen.reset_dialog_button_padding_top),
                        ),
                    shape = RoundedCornerShape(
                        dimensionResource(id = R.dimen.reset_dialog_button_corner_shape)
                    ),
                    onClick = { onNegativeClick() }
                ) {
                    // A TextButton has no fill of its own, so the label uses onBackground to show
                    // against the card, while the positive label uses background to show against
                    // the brand fill.
                    Text(
                        text = negativeText.uppercase(Locale.getDefault()),
                        color = ASBTheme.colors.onBackground
                    )
                }
            }
        }
    }
}

// PREVIEW

@ExperimentalComposeUiApi
@Preview
@Composable
fun ResetModelAlertDialogPreview() {
    // All three callbacks do nothing here, so dismissing or tapping a button in the preview leaves
    // the dialog unchanged.
    ResetModeAlertDialog(
        title = stringResource(id = R.string.dlg_title_deletezone),
        message = stringResource(id = R.string.dlg_body_deletezone),
        positiveText = stringResource(id = R.string.okay),
        negativeText = stringResource(id = R.string.btn_cancel),
        onDismiss = {},
        onNegativeClick = {},
        onPositiveClick = {}
    )
}
