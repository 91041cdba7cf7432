/*
 * Shows a Material alert dialog that asks for a folder name and hands the typed text to the
 * caller. The text lives in remembered state that the text field updates on every keystroke.
 * Create reads that state when it is tapped. Dismiss, a tap outside the dialog and back all go
 * through onDismissRequest.
 */
package com.torbelix.android.vault.ui.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
internal fun CreateFolderDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: (folderName: String) -> Unit
) {
    // Holds the typed name across recompositions. It starts empty each time the dialog enters
    // composition.
    val nameState = remember { mutableStateOf("") }
    // Both buttons sit in the confirmButton slot inside one end-aligned Row, so Dismiss appears to
    // the left of Create.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Uses the same callback as a tap outside the dialog, so every way of closing
                // without creating takes one path.
                TextButton(
                    onClick = onDismissRequest
                ) { Text("Dismiss") }
                // Reads the state only at click time and passes the name untrimmed. Nothing
                // disables this button, so an empty string can reach onConfirmation.
                TextButton(
                    onClick = { onConfirmation(nameState.value) }
                ) { Text("Create") }
            }
        },
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading comes from a string resource, while the button and label texts are
                // literals.
                Text(
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.media_vault_dialog_padding),
                    ),
                    text = stringResource(R.string.mv_folder_create),
                    color = ASBTheme.colors.onSurface
                )
                // Sits in the title slot below the heading. isError stays true while the name is
                // empty, so the field shows as an error as soon as the dialog opens.
                TextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    label = { Text("Folder name") },
                    isError = nameState.value.isEmpty(),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = ASBTheme.colors.onBackground,
                        backgroundColor = ASBTheme.colors.background,
                        cursorColor = ASBTheme.colors.accent,
                        focusedIndicatorColor = ASBTheme.colors.accent,
                        unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                        focusedLabelColor = ASBTheme.colors.accent,
                        unfocusedLabelColor = ASBTheme.colors.onBackgroundDisabled
                    )
                )
            }
        },
        backgroundColor = ASBTheme.colors.surface
    )
}
