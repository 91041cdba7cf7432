/*
 * Builds the vault screen's top bar. It turns the view model's flows into Compose state and lays
 * out a full-width search row with the encrypt, delete, search and overflow-menu controls in a
 * ConstraintLayout. The encrypt, delete and search icons slide in and out as their flags change.
 * Each menu item closes the menu, then goes to handleMenuItemClick along with callbacks that set
 * local dialog flags. DialogManager reads those flags on the next recomposition and opens the
 * matching dialog, and one shared lambda clears every flag to close it.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.metafs.util.MetaFsFileArgs
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.R
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.ui.compose.dialog.CreateFolderDialog
import com.torbelix.android.vault.ui.compose.dialog.DetailsDialog
import com.torbelix.android.vault.ui.compose.dialog.RenameFileDialog
import com.torbelix.android.vault.ui.compose.dialog.SortByDialog
import com.torbelix.android.vault.ui.compose.dialog.ViewAsDialog
import com.torbelix.android.vault.ui.compose.medialist.Order
import com.torbelix.android.vault.ui.compose.medialist.SortBy
import com.torbelix.android.vault.ui.compose.medialist.ViewAs
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

@Composable
fun VaultAppBar(
    onBackPressed: () -> Unit,
    viewModel: VaultViewModel,
    checkStoragePermission: () -> Unit,
    shareFiles: (List<MetaFsFileArgs>) -> Unit,
    shareDir: String
) {
    // These flags are remembered across recompositions but not saved, so an open menu or dialog
    // closes when this composable leaves composition.
    val showMenu = remember { mutableStateOf(false) }
    val showViewAs = remember { mutableStateOf(false) }
    val showSortBy = remember { mutableStateOf(false) }
    val showDetails = remember { mutableStateOf(false) }
    val showRename = remember { mutableStateOf(false) }
    val showCreateFolder = remember { mutableStateOf(false) }

    // Each flow becomes a State. Click lambdas below read .value when they run, so they act on the
    // selection at click time, not at the last composition.
    val path = viewModel.path.collectAsStateLifecycleAware()
    val inRoot = viewModel.inRoot.collectAsStateLifecycleAware()
    val fileSystem = viewModel.fileSystem.collectAsStateLifecycleAware()
    val dropDownMenuItems = viewModel.dropDownMenuItems.collectAsStateLifecycleAware()
    val isSelectMode = viewModel.isSelectMode.collectAsStateLifecycleAware()
    val isPickMode = viewModel.isPickMode.collectAsStateLifecycleAware()
    val isSearching = viewModel.isSearching.collectAsStateLifecycleAware()
    val searchText = viewModel.searchText.collectAsStateLifecycleAware()
    val selectedFileList = viewModel.selectedFileList.collectAsStateLifecycleAware()
    val filteredFileList = viewModel.filteredFileList.collectAsStateLifecycleAware()
    val showSearchIcon = viewModel.showSearchIcon.collectAsStateLifecycleAware()
    val showDeleteIcon = viewModel.showDeleteIcon.collectAsStateLifecycleAware()
    val showEncryptIcon = viewModel.showEncryptIcon.collectAsStateLifecycleAware()

    ConstraintLayout(modifier = Modifier.height(dimensionResource(R.dimen.av_toolbar_height))) {
        // Icons chain right to left: options sits 10dp from the parent end, search ends at the
        // options start, delete at the search start, and encrypt at the delete start. A hidden
        // icon still keeps its reference, so its neighbours stay anchored to it.
        val (searchBox, encrypt, delete, search, options) = createRefs()

        // The search row fills the whole bar and is placed first. The icons declared after it are
        // drawn above it at the end of the bar.
        Row(
            modifier = Modifier
                .constrainAs(searchBox) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(end = 6.dp)
        ) {
            // The selection count and the non-empty check are taken from the current values on
            // each recomposition. Text edits go to the view model rather than local state, so the
            // displayed text always comes from searchText.
            CustomSearchView(
                searchText.value,
                {
                    viewModel.onSearchTextChanged(it)
                },
                onBackPressed,
                selectedFileList.value.size,
                filteredFileList.value.isNotEmpty(),
                isSelectMode.value,
                SelectAllLambda(viewModel, filteredFileList)
            )
        }

        // Visibility comes only from the view model's showEncryptIcon flow. This composable never
        // changes it directly.
        AnimatedVisibility(
            visible = showEncryptIcon.value,
            enter = Animations.IconEnterTransition,
            exit = Animations.IconExitTransition,
            modifier = Modifier
                .constrainAs(encrypt) {
                    end.linkTo(delete.start)
                    top.linkTo(parent.top)
                }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_encrypt),
                contentDescription = "encrypt",
                modifier = Modifier
                    .constrainAs(encrypt) {
                        end.linkTo(delete.start, margin = 10.dp)
                        top.linkTo(parent.top)
                    }
                    .height(30.dp)
                    .width(30.dp)
                    .clickable {
                        // Encrypts the whole current selection. An empty selection list is passed
                        // through unchanged.
                        viewModel.encryptFiles(selectedFileList.value)
                    }
            )
        }

        AnimatedVisibility(
            visible = showDeleteIcon.value,
            enter = Animations.IconEnterTransition,
            exit = Animations.IconExitTransition,
            modifier = Modifier
                .constrainAs(delete) {
                    end.linkTo(search.start)
                    top.linkTo(parent.top)
                }
        ) {
            // Delete and search are 32dp with 6dp padding on each side, which leaves a 20dp area
            // for the drawable. Encrypt is 30dp with no padding.
            Icon(
                painter = painterResource(R.drawable.ic_delete2),
                contentDescription = "delete",
                modifier = Modifier
                    .constrainAs(delete) {
                        end.linkTo(search.start)
                        top.linkTo(parent.top)
                    }
                    .height(32.dp)
                    .width(32.dp)
                    .padding(end = 6.dp, start = 6.dp)
                    .clickable { viewModel.softDeleteFiles(selectedFileList.value) }
            )
        }

        AnimatedVisibility(
            visible = showSearchIcon.value,
            enter = Animations.IconEnterTransition,
            exit = Animations.IconExitTransition,
            modifier = Modifier
                .constrainAs(search) {
                    end.linkTo(options.start)
                    top.linkTo(parent.top)
                }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = "search",
                modifier = Modifier
                    .constrainAs(search) {
                        end.linkTo(options.start)
                        top.linkTo(parent.top)
                    }
                    .height(32.dp)
                    .width(32.dp)
                    .padding(end = 6.dp, start = 6.dp)
                    .clickable {
                        // Enable search which also will disable and hide select mode
                        viewModel.toggleSearch(true)
                        // Force collapse on popup menu
                        showMenu.value = false
                    }
            )
        }

        // The DropdownMenu sits inside the IconButton so that it opens anchored to the menu
        // button. The button only opens the menu; closing is handled by the dismiss callback and
        // by item clicks.
        IconButton(
            onClick = { showMenu.value = true },
            modifier = Modifier
                .constrainAs(options) {
                    end.linkTo(parent.end, margin = 10.dp)
                    top.linkTo(parent.top)
                }
        ) {
            Icon(painter = painterResource(R.drawable.ic_menu_24), "Menu")

            DropdownMenu(
                modifier = Modifier.requiredSizeIn(minWidth = 160.dp),
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false },
            ) {
                // Each item is a pair of label and flag, and items whose flag is true are left
                // out. For example, with ("Rename", true) and ("Details", false), only "Details"
                // is shown.
                dropDownMenuItems.value.filter { it.second.not() }.forEach {
                    // The menu is collapsed before the handler runs. The dialog callbacks passed
                    // in only set a flag, so a dialog appears on the next recomposition, after the
                    // menu has gone. The selection is passed as State, so the handler reads the
                    // live list.
                    DropdownMenuItem(
                        onClick = {
                            showMenu.value = false
                            handleMenuItemClick(
                                it,
                                selectedFileList,
                                inRoot.value,
                                fileSystem.value,
                                viewModel,
                                showEncryptIcon,
                                showDeleteIcon,
                                showSearchIcon,
                                shareFiles,
                                shareDir,
                                { showCreateFolder.value = true },
                                path.value,
                                { showRename.value = true },
                                { showSortBy.value = true },
                                { showDetails.value = true },
                                { showViewAs.value = true },
                                checkStoragePermission
                            )
                        },
                    ) { Text(text = it.first) }
                }
            }
        }
    }

    // Remembered once so the same lambda instance is kept. It clears all five dialog flags but
    // leaves showMenu alone. It serves both as each dialog's dismiss action and as the first step
    // of each confirm action.
    val onDialogConfirmation = remember {
        {
            showSortBy.value = false
            showViewAs.value = false
            showDetails.value = false
            showRename.value = false
            showCreateFolder.value = false
        }
    }

    // Called after the layout with plain Boolean snapshots, so DialogManager recomposes whenever
    // any dialog flag or the selection changes.
    DialogManager(
        viewModel,
        showSortBy.value,
        showViewAs.value,
        showDetails.value,
        showRename.value,
        showCreateFolder.value,
        selectedFileList.value,
        onDialogConfirmation
    )
}

@Composable
fun DialogManager(
    viewModel: VaultViewModel,
    showSortBy: Boolean,
    showViewAs: Boolean,
    showDetails: Boolean,
    showRename: Boolean,
    showCreateFolder: Boolean,
    selectedFileList: List<MediaFile>,
    onDialogConfirmation: () -> Unit
) {
    // Dialog Manager
    if (showSortBy) SortByDialog(
        SortBy.valueOf(viewModel.sortBy),
        Order.valueOf(viewModel.orderBy),
        onDialogConfirmation,
        { sortBy: SortBy, orderBy: Order ->
            onDialogConfirmation()
            // Stores enum names, which SortBy.valueOf and Order.valueOf read back above. A stored
            // string that matched no constant would make valueOf throw when the dialog opens. The
            // flags are cleared before the write.
            viewModel.sortBy = sortBy.name
            viewModel.orderBy = orderBy.name
        }
    )
    // Same name round trip as sort: ViewAs.valueOf needs viewModel.viewAs to hold a ViewAs
    // constant name.
    if (showViewAs) ViewAsDialog(
        ViewAs.valueOf(viewModel.viewAs),
        onDialogConfirmation,
        { viewAs: ViewAs ->
            onDialogConfirmation()
            viewModel.viewAs = viewAs.name
        }
    )
    // Details has no confirm path. Its only callback closes every dialog.
    if (showDetails) DetailsDialog(onDialogConfirmation, viewModel)

    // A record of the file name entered in RenameFileDialog
    val renameText = remember { mutableStateOf("") }
    // Reads the first selected file both for the current name and for the rename target. The
    // rename flag must therefore only be set while the selection is non-empty, or indexing throws.
    if (showRename) RenameFileDialog(
        selectedFileList[0].fileInfo.name,
        onDialogConfirmation,
        {
            // The entered name is stored in remembered state first. Dialogs are then closed, and
            // the rename uses the stored value.
            renameText.value = it
            onDialogConfirmation()
            viewModel.renameFile(selectedFileList[0], renameText.value)
        }
    )

    // A record of the folder name entered in CreateFolderDialog
    val folderName = remember { mutableStateOf("") }
    // Unlike rename, this clears the flags before recording the name, then creates the folder from
    // the value just stored.
    if (showCreateFolder) CreateFolderDialog(
        onDialogConfirmation,
        {
            onDialogConfirmation()
            folderName.value = it
            viewModel.createFolder(folderName.value)
        }
    )
}
