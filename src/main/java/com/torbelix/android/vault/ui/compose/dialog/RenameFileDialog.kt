/*
 * Shows an alert dialog where the user edits a file name, starting from the old name, and passes
 * the edited text to the confirmation callback. The text field writes each edit into remembered
 * local state, and every recomposition derives an error flag from that state. The flag both marks
 * the field as in error and disables the save button. Cancel and an outside dismissal both call
 * the dismiss callback; closing the dialog is left to the caller.
 */
package com.torbelix.android.vault.ui.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

// Characters that are not allowed in a file name
val invalidCharsRegex = Regex("[|\\\\?*<\":>#@/%\']")

/**
 * The name goes to onConfirmation unchanged, with no trimming, so a name made only of spaces
 * passes the check.
 */
@Composable
fun RenameFileDialog(oldFileName: String, onDismissRequest: () -> Unit, onConfirmation: (String) -> Unit) {
    // Remembered with no key, so if oldFileName changes while the dialog stays composed, the field
    // keeps its current text.
    var nameState by remember { mutableStateOf(oldFileName) }
    // For example, "report:v2" contains ':' and is flagged, so Save is disabled; "report-v2"
    // passes. An empty name is flagged as well.
    val isError = invalidCharsRegex.containsMatchIn(nameState) || nameState.isEmpty()
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton =
        {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                ) {
                TextButton(onClick = onDismissRequest) { Text(text = "Cancel") }
                // Because Save is disabled while isError is true, onConfirmation only ever
                // receives a name that passes the check above.
                TextButton(onClick = { onConfirmation(nameState) }, enabled = !isError) {
                    Text(
                        text = stringResource(id = R.string.save),
                        color = when(isError) {
                            // The text colour follows the enabled state, so a disabled Save also
                            // looks disabled.
                            false -> ASBTheme.colors.accent
                            true -> ASBTheme.colors.onSurfaceDisabled
                        })
                }
            }

        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                Text(
                    text = stringResource(id = R.string.mv_rename_file_title),
                    color = ASBTheme.colors.onSurface
                )
                // Each keystroke updates nameState, which triggers recomposition and re-evaluates
                // isError.
                TextField(
                    value = nameState,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = ASBTheme.colors.onBackground,
                        backgroundColor = ASBTheme.colors.background,
                        cursorColor = ASBTheme.colors.accent,
                        focusedIndicatorColor = ASBTheme.colors.accent,
                        unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                        focusedLabelColor = ASBTheme.colors.accent,
                        unfocusedLabelColor = ASBTheme.colors.onBackgroundDisabled
                    ),
                    onValueChange = { nameState = it },
                    label = {
                        Text(
                            text = "",
                        )
                    },
                    isError = isError,

                    )
            }
        },
        backgroundColor = ASBTheme.colors.surface
        )
}
