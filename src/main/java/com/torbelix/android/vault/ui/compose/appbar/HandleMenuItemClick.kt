/*
 * Maps one overflow-menu choice to its action with a when over every MenuItem, using the selection
 * read once at click time. Dialogs open through the show callbacks, while the view model gets
 * select mode, delete, decrypt-and-share and the start of pick mode.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.runtime.State
import com.torbelix.android.metafs.util.MetaFsFileArgs
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

/**
 * Runs the overflow-menu entry [item] of the vault app bar: opens a dialog, starts select or pick
 * mode for the selected files, or runs the operation at once.
 */
internal fun handleMenuItemClick(
    item: MenuItem,
    selectedFileList: State<List<MediaFile>>,
    inRoot: Boolean,
    fileSystem: FileManager.FileSystem,
    viewModel: VaultViewModel,
    showEncryptIcon: State<Boolean>,
    showDeleteIcon: State<Boolean>,
    showSearchIcon: State<Boolean>,
    shareFiles: (List<MetaFsFileArgs>) -> Unit,
    shareDir: String,
    showCreateFolder: () -> Unit,
    path: String,
    showRename: () -> Unit,
    showSortBy: () -> Unit,
    showDetails: () -> Unit,
    showViewAs: () -> Unit,
    checkStoragePermission: () -> Unit
) {
    val selected = selectedFileList.value
    when (item) {
        MenuItem.CLEAR_RECENT -> viewModel.clearRecent(0)
        MenuItem.EDIT -> viewModel.startSelectMode()
        MenuItem.CREATE_FOLDER -> showCreateFolder()
        MenuItem.VIEW_AS -> showViewAs()
        MenuItem.SORT_BY -> showSortBy()
        MenuItem.RENAME -> showRename()
        MenuItem.DETAILS -> showDetails()
        MenuItem.DELETE -> viewModel.softDeleteFiles(selected)
        MenuItem.DECRYPT_AND_SHARE -> viewModel.decryptFiles(selected, shareDir, shareFiles)
        // These four names also exist in PickerOperationType, so valueOf picks the same-named
        // operation. withCount stores the selection size on that shared enum constant, e.g. MOVE
        // with 3 selected files keeps count 3 for the picker title until the next withCount.
        MenuItem.MOVE, MenuItem.COPY, MenuItem.ENCRYPT_TO, MenuItem.DECRYPT_TO ->
            viewModel.startPickMode(operationType = PickerOperationType.valueOf(item.name).withCount(selected.size))
    }
}
