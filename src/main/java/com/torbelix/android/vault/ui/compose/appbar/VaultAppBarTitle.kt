/*
 * Chooses the app bar title by mode. While searching it shows a search text field; in select mode,
 * a select-all checkbox with the selected count; otherwise, a title string picked by file system.
 * Text edits reach the view model through SearchTextChangedLambda, and checkbox toggles through
 * SelectAllLambda. The composable keeps no state of its own and redraws from the State values it
 * reads.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

@Composable
internal fun VaultAppBarTitle(
    isSearching: State<Boolean>,
    searchText: State<String>,
    viewModel: VaultViewModel,
    isSelectMode: State<Boolean>,
    selectedFiles: State<List<MediaFile>>,
    files: State<List<MediaFile>>,
    fileSystem: State<FileManager.FileSystem>
) {

    // Search takes priority over select mode, so when both flags are true only the text field
    // shows.
    if (isSearching.value) {
        TextField(
            value = searchText.value,
            onValueChange = SearchTextChangedLambda(viewModel),
            label = {

            },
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
    } else {
        when {
            isSelectMode.value -> Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxHeight()) {
                Checkbox(
                    checked = selectedFiles.value.size == files.value.size,
                    onCheckedChange = SelectAllLambda(viewModel, files)
                )
                Text(text = "${selectedFiles.value.size}")
            }
            // Any file system other than LOCAL falls back to the generic vault title.
            fileSystem.value == FileManager.FileSystem.LOCAL -> Text(text = stringResource(id = AppResources.string.mv_title_root_local))
            else -> Text(text = stringResource(id = AppResources.string.media_vault))
        }
    }
}
