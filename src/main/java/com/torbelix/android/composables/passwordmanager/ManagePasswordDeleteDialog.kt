/*
 * Shows a modal dialog that asks the user to confirm deleting a saved password. It is a Compose
 * Dialog holding a ConstraintLayout with a title, a warning text and two text buttons. The caller
 * supplies three callbacks: onDismiss runs on a dismiss request from the dialog, and the buttons
 * call onPositiveClick and onNegativeClick. The dialog keeps no state, so the caller must stop
 * showing it after a click. The file-level suppression allows deprecation-error APIs, such as the
 * ripple theme local, to compile.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.passwordmanager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout

import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.loginDetailsDialogType

/**
 * Dialog window shown when deleting a saved password. Asks the user to confirm the deletion.
 */
@ExperimentalComposeUiApi
@Composable
fun ManagePasswordDeleteDialog(
        onDismiss: () -> Unit,
        onNegativeClick: () -> Unit,
        onPositiveClick: () -> Unit) {
  // Read from the current configuration, so the width below is worked out again when the
  // orientation changes.
  val isLandscape = LocalConfiguration.current.checkLandscapeOrientation()

  // Turning off the platform default width lets the fillMaxWidth fraction below decide the
  // dialog's width.
  Dialog(
          onDismissRequest = onDismiss,
          properties = DialogProperties(usePlatformDefaultWidth = false)) {

    // Landscape uses 60% of the available width and portrait uses 90%, so a 400dp wide portrait
    // window gives a 360dp dialog.
    ConstraintLayout(
            modifier = Modifier
                    .fillMaxWidth(if (isLandscape) .6f else .9f)
                    .background(
                            color = ASBTheme.colors.surface,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.pm_dialog_radius)))) {
      // One reference for each of the four children, used to link them to each other in the
      // constraint blocks.
      val (titleRef, warningRef, posBtnRef, negBtnRef) = createRefs()

      Text(text = stringResource(R.string.pass_manager_delete_saved_password),
           color = ASBTheme.colors.onBackground,
           style = loginDetailsDialogType.body1,
           modifier = Modifier.constrainAs(titleRef) {
             start.linkTo(parent.start)
             // The title is pinned to the top-start corner and is the anchor for everything below
             // it.
             top.linkTo(parent.top)
           }.padding(start = dimensionResource(R.dimen.pm_dialog_hpadding),
                     top = dimensionResource(R.dimen.pm_dialog_title_top_padding),
                     end = dimensionResource(R.dimen.pm_dialog_hpadding)))

      Text(text = stringResource(R.string.pass_manager_delete_login_details_body),
           color = ASBTheme.colors.onBackground,
           style = loginDetailsDialogType.body2,
           modifier = Modifier.constrainAs(warningRef) {
             start.linkTo(parent.start)
             end.linkTo(parent.end)
             // Linking both start and end to the parent centres the warning horizontally under the
             // title.
             top.linkTo(titleRef.bottom)
           }.padding(start = dimensionResource(R.dimen.pm_dialog_hpadding),
                     top = dimensionResource(R.dimen.pm_dialog_title_bottom_padding),
                     end = dimensionResource(R.dimen.pm_dialog_hpadding)))

      // The provided ripple theme applies to both buttons inside this block.
      CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        TextButton(modifier = Modifier
                .constrainAs(posBtnRef) {
                  // The positive button is pinned to the end edge, which makes it the rightmost
                  // button; the negative button is placed relative to it.
                  end.linkTo(parent.end)
                  top.linkTo(warningRef.bottom)
                }
                .padding(
                        top = dimensionResource(R.dimen.pass_manager_vertical_separator),
                        end = dimensionResource(R.dimen.pm_dialog_button_separator),
                        bottom = dimensionResource(R.dimen.pass_manager_no_padding)),
                   onClick = onPositiveClick,
                   shape = RoundedCornerShape(dimensionResource(R.dimen.pass_manager_btn_radius))
        ) {
          // The label is uppercased with the current locale so casing follows the user's language,
          // and it is kept to one ellipsized line.
          Text(text = stringResource(R.string.pass_manager_set_new_login).toUpperCase(Locale.current),
               color = ASBTheme.colors.positiveButtonEnabled,
               textAlign = TextAlign.Center,
               maxLines = 1,
               overflow = TextOverflow.Ellipsis,
               style = loginDetailsDialogType.button)
        }

        TextButton(
                modifier = Modifier
                        .constrainAs(negBtnRef) {
                          // Linking the negative button's end to the positive button's start, with
                          // the same top anchor, keeps both buttons on one row.
                          end.linkTo(posBtnRef.start)
                          top.linkTo(warningRef.bottom)
                        }
                          .padding(
                                  top = dimensionResource(R.dimen.pass_manager_vertical_separator)),
                   onClick = onNegativeClick,
                   shape = RoundedCornerShape(dimensionResource(R.dimen.pass_manager_btn_radius))) {
          Text(text = stringResource(R.string.pass_manager_edit_existing_password).toUpperCase(Locale.current),
               color = ASBTheme.colors.negativeButtonEnabled,
               textAlign = TextAlign.Center,
               maxLines = 1,
               overflow = TextOverflow.Ellipsis,
               style = loginDetailsDialogType.button)
        }
      }
    }
  }
}

@ExperimentalComposeUiApi
@Preview
@Composable
fun PreviewLoginDetailsDialog() {
  ASBTheme {

  }
}
