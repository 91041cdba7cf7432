/*
 * Shows a modal dialog in which the user types a folder name, prefilled from an optional initial
 * value, and then confirms or cancels. FolderDialog keeps the edited text in saveable state and
 * lays out a title, a single-line text field and two buttons in a ConstraintLayout. Pressing Done
 * hands the trimmed text to onPositiveClick, Cancel calls onNegativeClick, and a back press or
 * outside tap calls onDismiss. None of these callbacks removes the dialog, so the caller must stop
 * composing it. The file-level suppression lets calls to APIs deprecated at error level compile.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.bookmarks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.BlackRippleTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.folderDialogType

/**
 * Because of this opt-in annotation, every caller of FolderDialog must also opt in to
 * ExperimentalComposeUiApi.
 */
@ExperimentalComposeUiApi
@Composable
fun FolderDialog(
    initialName: String?,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: (String) -> Unit
) {
    // Read on each recomposition, so rotating the device switches the dialog between 60% and 90%
    // of the available width.
    val isLandscape = LocalConfiguration.current.checkLandscapeOrientation()

    // The Saver keeps both the text and the cursor or selection across configuration changes. A
    // null initialName starts the field empty. initialName is only read when the state is first
    // created, so changing it later does not replace text the user has already edited.
    var folderName  by rememberSaveable (stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(text = initialName ?: ""))
    }

    // Turning off the platform default width lets the fillMaxWidth fraction below decide the
    // width. For example, on a 400dp-wide portrait screen the dialog becomes about 360dp wide.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // This may be null when no software keyboard controller is available. The safe call in
        // onDone then does nothing.
        val keyboardController = LocalSoftwareKeyboardController.current

        // Constraints for screen layouts
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(if(isLandscape) 0.6f else 0.9f)
                .background(
                    color = ASBTheme.colors.background,
                    shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.bookmark_folder_dialog_rounded_corner))
                )
        ) {
            // References for the title, field and buttons. The links below stack the title, then
            // the field, then the button row, with Done at the right edge and Cancel to its left.
            val (tvTitle, tfFolder, btnCancel, btnDone) = createRefs()

            // Both label colours match the text colour. The label slot below is empty, so they
            // have nothing visible to tint.
            val textFiledColors = TextFieldDefaults.textFieldColors(
                textColor = ASBTheme.colors.onBackground,
                backgroundColor = ASBTheme.colors.background,
                focusedIndicatorColor = ASBTheme.colors.accent,
                unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                cursorColor = ASBTheme.colors.accent,
                focusedLabelColor = ASBTheme.colors.onBackground,
                unfocusedLabelColor = ASBTheme.colors.onBackground
            )

            // The title is pinned to the top-start corner. Its top padding also sets the gap above
            // the dialog's first row.
            Text(
                modifier = Modifier
                    .constrainAs(tvTitle) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .padding(
                        top = dimensionResource(id = R.dimen.bookmark_folder_dialog_large_padding),
                        start = dimensionResource(id = R.dimen.bookmark_folder_title_padding),
                        end = dimensionResource(id = R.dimen.bookmark_folder_title_padding)
                    ),
                text = stringResource(id = R.string.dlg_title_addbookmarkfolder),
                color = ASBTheme.colors.onBackground,
                fontWeight = FontWeight.SemiBold,
                style = folderDialogType.h1
            )

            // Applies only to the text field inside it. Handles use the accent colour and the
            // selection highlight uses the same colour at 40% alpha.
            CompositionLocalProvider(LocalTextSelectionColors provides TextSelectionColors(
                handleColor     = ASBTheme.colors.accent,
                backgroundColor = ASBTheme.colors.accent.copy(alpha = 0.4f)
            )) {
                // The field is single-line, and the Done IME action only hides the keyboard.
                // Submitting still requires the Done button.
                TextField(
                    value = folderName,
                    onValueChange = { folderName = it },
                    modifier = Modifier
                        .constrainAs(tfFolder) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(tvTitle.bottom)
                        }
                        .padding(horizontal = dimensionResource(id = R.dimen.bookmark_folder_dialog_horizontal_padding))
                        .fillMaxWidth(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions (
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    colors = textFiledColors,
                    label = {
                    }
                )
            }

            // Scopes the black ripple to the Done button only.
            CompositionLocalProvider(LocalRippleTheme provides BlackRippleTheme) {
                // Done trims the current text before passing it on. For example, "  Work  "
                // becomes "Work", and an all-space entry is passed as an empty string.
                Button(
                    modifier = Modifier
                        .constrainAs(btnDone) {
                            end.linkTo(parent.end)
                            top.linkTo(tfFolder.bottom)
                        }
                        .padding(
                            top = dimensionResource(id = R.dimen.bookmark_folder_dialog_large_padding),
                            end = dimensionResource(id = R.dimen.bookmark_folder_dialog_button_padding),
                            bottom = dimensionResource(id = R.dimen.bookmark_folder_dialog_button_padding)
                        ),
                    onClick = { onPositiveClick(folderName.text.trim()) },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ASBTheme.colors.brand,
                        contentColor = ASBTheme.colors.onBrand
                    ),
                    shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.bookmark_folder_dialog_button_corner_shape))
                ) {
                    Text(stringResource(R.string.done))
                }
            }

            // Scopes the green ripple to the Cancel button only.
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                TextButton(
                    modifier = Modifier
                        .constrainAs(btnCancel) {
                            // Cancel is anchored to Done's start edge rather than to the parent,
                            // so moving or resizing Done also moves Cancel.
                            end.linkTo(btnDone.start)
                            top.linkTo(tfFolder.bottom)
                        }
                        .padding(
                            top = dimensionResource(id = R.dimen.bookmark_folder_dialog_large_padding),
                            bottom = dimensionResource(id = R.dimen.bookmark_folder_dialog_button_padding)
                        ),
                    onClick = { onNegativeClick() },
                    shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.bookmark_folder_dialog_button_corner_shape))
                ) {
                    Text(stringResource(R.string.cancel))
                }
            }
        }
    }
}
