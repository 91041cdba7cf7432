/*
 * Shows a confirmation dialog for a download, driven by a nullable helper published through a
 * StateFlow: a non-null helper shows the dialog and null hides it. The helper supplies the title
 * and the initial file name and folder, and receives the user's choices through its callbacks. The
 * file name is edited in place, while the folder field is read-only and only reports focus to the
 * helper when path editing is allowed. Confirming passes the edited file name to the helper and
 * then calls onDismissRequest, and cancelling only calls onDismissRequest.
 */
package com.torbelix.android.composables.browser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.browser.dialogs.DownloadToHelper
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.downloadToType
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.utils.PathUtil
import kotlinx.coroutines.flow.StateFlow

@Composable
fun DownloadToDialog(
    downloadToHelperStateFlow: StateFlow<DownloadToHelper?>,
    isPathEditable: Boolean,
    onDismissRequest: () -> Unit
) {
    // Collection follows the lifecycle, so the dialog reflects the latest helper only while the
    // host is active.
    val downloadToHelper by downloadToHelperStateFlow.collectAsStateLifecycleAware()
    // During the exit animation the content is still composed while the helper is already null,
    // which is why every read below uses safe calls with empty-string fallbacks.
    AnimatedVisibility(visible = downloadToHelper != null) {
        // The context is captured here because PathUtil.localizePath needs it to render the folder
        // path.
        val context = LocalContext.current
        // Handles and the selection background both use the accent colour, and are provided to
        // both text fields through the CompositionLocalProvider below.
        val selectionColors = TextSelectionColors(
            handleColor = ASBTheme.colors.accent,
            backgroundColor = ASBTheme.colors.accent,
        )
        // The initializer runs only when this content first enters composition, so a helper that
        // changes while the dialog stays visible does not reset the typed name; the saved value
        // survives activity recreation.
        val fileNameInput = rememberSaveable { mutableStateOf(downloadToHelper?.fileName ?: "") }
        // Holds the unlocalized path; only the displayed text below is localized, so the raw value
        // is what gets handed back to the helper.
        val downloadPathInput = rememberSaveable { mutableStateOf(downloadToHelper?.downloadPath ?: "") }
        // The alpha modifier below makes the dialog invisible once the helper becomes null, even
        // while the exit animation is still running.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(R.dimen.widget_padding_small),
                        ),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Cancel only dismisses and never calls the helper.
                    Button(
                        onClick = onDismissRequest,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ASBTheme.colors.surface,
                            contentColor = ASBTheme.colors.onSurface,
                        ),
                    ) { Text(text = stringResource(R.string.generic_cancel)) }
                    // The helper is called before dismissing and receives only the file name; the
                    // folder is not passed here. If the helper is already null, the button only
                    // dismisses.
                    Button(
                        onClick = {
                            downloadToHelper?.onPositiveAction(fileNameInput.value)
                            onDismissRequest()
                        },
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.bdialog_content_gap)),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ASBTheme.colors.accent,
                            contentColor = ASBTheme.colors.onAccent,
                        ),
                    ) { Text(text = stringResource(R.string.generic_deploy)) }
                }
            },
            modifier = Modifier.alpha(if (downloadToHelper != null) 1f else 0f),
            title = {
                Text(
                    text = downloadToHelper?.title ?: "",
                    color = ASBTheme.colors.onBackground,
                    style = downloadToType.body1,
                )
            },
            text = {
                CompositionLocalProvider(
                    LocalTextSelectionColors provides selectionColors,
                ) {
                    // Stacks the file-name row above the folder row.
                    Column(
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Each row pairs a label with a field, vertically centred against each
                        // other.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label takes 40% of the row width; the field's fillMaxWidth then
                            // fills the remaining 60%.
                            Text(
                                text = stringResource(R.string.download_as_file),
                                modifier = Modifier.fillMaxWidth(0.4f),
                                color = ASBTheme.colors.onBackground,
                                style = downloadToType.body2,
                            )
                            // Every keystroke is written straight into fileNameInput, which is the
                            // value the confirm button sends.
                            TextField(
                                value = fileNameInput.value,
                                onValueChange = { fileNameInput.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = downloadToType.body2,
                                singleLine = true,
                                colors = TextFieldDefaults.textFieldColors(
                                    textColor = ASBTheme.colors.onBackground,
                                    backgroundColor = ASBTheme.colors.background,
                                    cursorColor = ASBTheme.colors.accent,
                                    focusedIndicatorColor = ASBTheme.colors.accent,
                                    unfocusedIndicatorColor = ASBTheme.colors.onBackground,
                                ),
                            )
                        }
                        // Uses the same 40/60 label and field split as the file-name row.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Uses the same label styling as the file-name row.
                            Text(
                                text = stringResource(R.string.download_to_folder),
                                modifier = Modifier.fillMaxWidth(0.4f),
                                color = ASBTheme.colors.onBackground,
                                style = downloadToType.body2,
                            )
                            // Because readOnly is true, typing never reaches onValueChange. The
                            // field shows PathUtil's localized form while downloadPathInput keeps
                            // the stored string.
                            TextField(
                                value = PathUtil.localizePath(context, downloadPathInput.value),
                                onValueChange = { downloadPathInput.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onFocusChanged {
                                        // onFocusChanged also fires for non-focused states, for
                                        // example when the field first appears. Checking isFocused
                                        // means only gaining focus acts, and then only when
                                        // isPathEditable is true.
                                        if (it.isFocused && isPathEditable) {
                                            // Hands the helper the current name and stored path,
                                            // so what it does next can start from the user's
                                            // edited file name rather than the original one.
                                            downloadToHelper?.onDownloadPathInput(
                                                fileNameInput.value,
                                                downloadPathInput.value,
                                            )
                                        }
                                    },
                                readOnly = true,
                                textStyle = downloadToType.body2,
                                singleLine = true,
                                colors = TextFieldDefaults.textFieldColors(
                                    textColor = ASBTheme.colors.onBackground,
                                    disabledTextColor = ASBTheme.colors.onBackground,
                                    backgroundColor = ASBTheme.colors.background,
                                    focusedIndicatorColor = ASBTheme.colors.accent,
                                    cursorColor = ASBTheme.colors.accent,
                                    disabledIndicatorColor = ASBTheme.colors.onBackground,
                                    unfocusedIndicatorColor = ASBTheme.colors.onBackground,
                                ),
                            )
                        }
                    }
                }
            },
            backgroundColor = ASBTheme.colors.background,
        )
    }
}
