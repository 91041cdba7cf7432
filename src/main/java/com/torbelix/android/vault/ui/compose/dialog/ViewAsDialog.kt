/*
 * Lets the user pick one ViewAs value from radio buttons and hands it back only on OK.
 * ViewAsDialog keeps the pending choice in remembered state, starting from initialValue, and
 * passes it down to ViewAsRadioGroup, which reports each click back through onSelected. CANCEL and
 * taps outside the dialog both call onDismissRequest and drop the pending choice.
 */
package com.torbelix.android.vault.ui.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.ui.compose.medialist.ViewAs

@Composable
fun ViewAsDialog(
    initialValue: ViewAs,
    onDismissRequest: () -> Unit,
    onConfirmation: (ViewAs) -> Unit,
) {
    // The state is remembered without a key, so it survives recomposition, but a new initialValue
    // passed while the dialog stays shown does not reset it.
    val selected = remember { mutableStateOf(initialValue) }
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(
                    content = { Text("CANCEL", color = ASBTheme.colors.onSurface) },
                    onClick = onDismissRequest
                )
                // OK only reports the choice; the dialog stays open until the caller stops
                // composing it.
                TextButton(
                    content = { Text("OK", color = ASBTheme.colors.accent) },
                    onClick = { onConfirmation(selected.value) }
                )
            }
        },
        title = {
            ViewAsRadioGroup(selected.value, onSelected = { selected.value = it })
        },
        backgroundColor = ASBTheme.colors.surface
    )
}

@Composable
fun ViewAsRadioGroup(selected: ViewAs, onSelected: (ViewAs) -> Unit) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        Text(stringResource(R.string.mv_folder_viewas), color = ASBTheme.colors.onSurface)
        // There is one row per enum constant, in declaration order.
        ViewAs.values().forEach {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each button is checked when its constant equals the current selection, so
                // exactly one button is checked at a time.
                RadioButton(
                    selected = (selected == it), onClick = { onSelected(it) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = ASBTheme.colors.accent,
                        unselectedColor = ASBTheme.colors.onSurface,
                    )
                )
                // The label is the constant's raw name, not a string resource.
                Text(it.name, color = ASBTheme.colors.onSurface)
            }
        }
    }
}
