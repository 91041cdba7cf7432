/*
 * Shows a modal confirmation dialog with a caption row (logo plus title), a message and two
 * buttons, and hands each user action back through the three callbacks without keeping any state
 * of its own. The dialog is 90% of the screen width in portrait and 60% in landscape. A
 * ConstraintLayout places the parts as a chain: caption at the top-start, message centred below
 * it, positive button at the bottom-end, and the negative button directly to its left. The preview
 * function composes the dialog with sample strings and empty callbacks.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.globalsettings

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
 * Custom dialog with a logo caption, a message and negative and positive buttons.
 *
 * ----------------------------------------------------
 * | [Logo] CAPTION  CAPTION                          |
 * |                                                  |
 * | Message that is long and need quiet space here...|
 * |                                                  |
 * |                            NO             YES   |
 * ----------------------------------------------------
 *
 * @param title String to be used for dialog caption.
 * @param message Dialog message.
 * @param positiveText Positive text.
 * @param negativeText Negative text.
 * @param onDismiss Callback for when the dialog is dismissed.
 * @param onNegativeClick Callback for when the negative button is clicked.
 * @param onPositiveClick Callback for when the positive button is clicked.
 */
@ExperimentalComposeUiApi
@Composable
fun ResetAlertDialog(
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit
) {
  // Orientation flag.
  val isPortrait: Boolean = !checkLandscapeOrientation(LocalConfiguration.current)

  // Setting usePlatformDefaultWidth to false lets the fillMaxWidth fraction below decide the
  // width; for example, a 1000 px wide screen gives 900 px in portrait and 600 px in landscape.
  // onDismissRequest receives onDismiss, so a back press or a tap outside reaches that callback
  // rather than either button callback.
  Dialog(
      onDismissRequest = onDismiss,
      properties = DialogProperties(usePlatformDefaultWidth = false)
  ) {
    // Dialog components layout.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(if (isPortrait) 0.9f else 0.6f)
            .background(
                color = ASBTheme.colors.surface,
                shape = RoundedCornerShape(dimensionResource(R.dimen.reset_dialog_rounded_corner))
            )
    ) {
      // Component references for constraints.
      val (captionRef,
        placeHolderTextRef,
        negativeButtonRef,
        positiveButtonRef) = createRefs()

      // Caption with logo and dialog's title.
      Row(
          modifier = Modifier
              .constrainAs(captionRef) {
                // The caption is pinned only to the parent's start and top, so the row takes its
                // own content width from the left edge.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
              }
              .padding(top = dimensionResource(R.dimen.reset_dialog_caption_padding_top)),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
      ) {
        // Logo gets the same start dimension that the message below uses as its start padding.
        Logo(
            modifier = Modifier,
            width = dimensionResource(R.dimen.reset_dialog_logo_size),
            height = dimensionResource(R.dimen.reset_dialog_logo_size),
            start = dimensionResource(R.dimen.reset_dialog_padding_start)
        )

        // The end padding matches the message's end padding, and the start padding separates the
        // title from the logo.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.reset_dialog_caption_text_padding),
                end = dimensionResource(R.dimen.reset_dialog_padding_end)
            ),
            text = title,
            color = ASBTheme.colors.onBackground,
            style = alertDialogType.caption
        )
      }

      // Message text.
      Text(
          modifier = Modifier
              .constrainAs(placeHolderTextRef) {
                // Because the message is linked to both parent edges, a message narrower than the
                // dialog is centred. Linking its top to the caption's bottom keeps it below the
                // title row whatever the title's height.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(captionRef.bottom)
              }
              .padding(
                  start = dimensionResource(R.dimen.reset_dialog_padding_start),
                  top = dimensionResource(R.dimen.reset_dialog_caption_text_padding),
                  end = dimensionResource(R.dimen.reset_dialog_padding_end)
              ),
          text = message,
          color = ASBTheme.colors.onBackground,
          style = alertDialogType.subtitle1
      )

      // Button section.
      // Positive button.
      CompositionLocalProvider(LocalRippleTheme provides BlackRippleTheme) {
        // This value is used for both the end and bottom padding of the positive button. The
        // negative button uses the same resource for its bottom padding, so both buttons sit the
        // same distance above the dialog's bottom edge.
        val buttonPadding = dimensionResource(R.dimen.reset_dialog_button_padding_default)

        // Inside this provider, pressing the button shows the BlackRippleTheme ripple. constrainAs
        // still works here because the ConstraintLayout scope is in reach lexically.
        Button(
            modifier = Modifier
                .constrainAs(positiveButtonRef) {
                  // This button is the anchor of the button row: it sits at the end and below the
                  // message, and the negative button is positioned relative to it.
                  end.linkTo(parent.end)
                  top.linkTo(placeHolderTextRef.bottom)
                }
                .padding(
                    top = dimensionResource(R.dimen.reset_dialog_button_padding_top),
                    end = buttonPadding,
                    bottom = buttonPadding
                ),
            onClick = { onPositiveClick() },
            shape = RoundedCornerShape(
                dimensionResource(R.dimen.reset_dialog_button_corner_shape)
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ASBTheme.colors.brand,
                contentColor = ASBTheme.colors.onBrand
            )
        ) {
          // The label is uppercased with the device's default locale, so "Yes" becomes "YES".
          // Locale-specific rules apply, for example Turkish maps "i" to a dotted capital.
          Text(
              modifier = Modifier.padding(
                  start = dimensionResource(R.dimen.reset_dialog_button_text_padding),
                  end = dimensionResource(R.dimen.reset_dialog_button_text_padding)
              ),
              text = positiveText.uppercase(Locale.getDefault()),
              color = ASBTheme.colors.onBrand
          )
        }
      }

      // Negative button.
      CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // A TextButton has no filled background, so this button shows only its label, with the
        // green ripple from the surrounding provider.
        TextButton(
            modifier = Modifier
                .constrainAs(negativeButtonRef) {
                  // Linking this button's end to the positive button's start puts it immediately
                  // left of that button. Since neither button has padding on that side, the two
                  // touch.
                  end.linkTo(positiveButtonRef.start)
                  top.linkTo(placeHolderTextRef.bottom)
                }
                .padding(
                    top = dimensionResource(R.dimen.reset_dialog_button_padding_top),
                    bottom = dimensionResource(R.dimen.reset_dialog_button_padding_default)
                ),
            onClick = { onNegativeClick() },
            shape = RoundedCornerShape(
                dimensionResource(R.dimen.reset_dialog_button_corner_shape)
            )
        ) {
          // Unlike the positive label, this text has no horizontal padding of its own.
          Text(
              text = negativeText.uppercase(Locale.getDefault()),
              color = ASBTheme.colors.onBackground
          )
        }
      }
    }
  }
}

/**
 * The opt-in annotation is repeated because ResetAlertDialog carries ExperimentalComposeUiApi, and
 * callers must opt in to it as well.
 */
@ExperimentalComposeUiApi
@Preview
@Composable
fun PreviewResetAlertDialog() = ASBTheme {
  // The callbacks are empty, so in the preview, clicking a button or dismissing the dialog has no
  // effect and the dialog stays shown.
  ResetAlertDialog(
      title = "Sync Data",
      message = "Do you wish to make a backup before proceeding?",
      positiveText = "Yes",
      negativeText = "No",
      onDismiss = {},
      onNegativeClick = {},
      onPositiveClick = {}
  )
}
