/*
 * Draws the leading part of the vault app bar as one vertically centred row that fills the bar's
 * height. All state is passed in and each user action goes back through a callback, so the caller
 * owns the search text, the selection and select mode.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Start of the vault app bar: a back button, then in select mode a select-all checkbox with the
 * number of selected files, otherwise the search field.
 */
@Composable
internal fun CustomSearchView(
    searchText: String,
    onSearchTextChange: (String) -> Unit,
    onBackPressed: () -> Unit,
    selectedCount: Int,
    hasFiles: Boolean,
    isSelectMode: Boolean,
    onSelectAll: (Boolean) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxHeight()) {
        IconButton(onClick = onBackPressed) {
            Icon(Icons.Filled.ArrowBack, contentDescription = "back", tint = ASBTheme.colors.onSurface)
        }
        if (isSelectMode) {
            // Checked as soon as any file is selected, not only when all are. Tapping it while
            // checked passes false to onSelectAll, and with no files the box is disabled.
            Checkbox(checked = selectedCount > 0, onCheckedChange = onSelectAll, enabled = hasFiles)
            Text(text = "$selectedCount", color = ASBTheme.colors.onSurface)
        } else {
            // Controlled field: it shows searchText and reports each edit through
            // onSearchTextChange, so typing changes nothing until the caller feeds the new text
            // back.
            TextField(
                value = searchText,
                onValueChange = onSearchTextChange,
                placeholder = { Text("Search") },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ASBTheme.colors.onBackground,
                    backgroundColor = ASBTheme.colors.surface,
                    placeholderColor = ASBTheme.colors.onBackgroundSecondary,
                    cursorColor = ASBTheme.colors.accent,
                    focusedIndicatorColor = ASBTheme.colors.accent,
                    unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled
                )
            )
        }
    }
}
