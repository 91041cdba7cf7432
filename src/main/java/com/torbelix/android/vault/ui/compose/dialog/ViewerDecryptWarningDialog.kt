package com.torbelix.android.vault.ui.compose.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Tells the user that the file cannot be shown inside the vault and has to be decrypted to be
 * opened by another app. Closing it in any way calls [onDismiss].
 */
@Composable
internal fun ViewerDecryptWarningDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        text = {
            Text(
                "This file cannot be opened in the vault. Decrypt it to open it with another app.",
                color = ASBTheme.colors.onSurface
            )
        },
        backgroundColor = ASBTheme.colors.surface
    )
}
