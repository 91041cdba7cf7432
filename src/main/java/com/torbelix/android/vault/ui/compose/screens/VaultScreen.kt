/*
 * Renders the vault browser by collecting the view models' state flows and laying out a scaffold
 * whose top bar, optional picker bottom bar and body all follow that state. At the vault root the
 * body is a home column of recents, download rows and a high-level media grid. Anywhere else it is
 * a media list. Pending file-operation feedback is turned into snackbar text, cleared in the view
 * model and shown in a coroutine whose outcome either deletes the selected files or undoes the
 * deletion. PickerBar reports confirm, cancel and folder creation back through callbacks, and
 * keeps its own flag for the create-folder dialog.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowCircleDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.metafs.repo.models.MetaFsDownloadCounter
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType
import com.torbelix.android.vault.ui.compose.appbar.VaultAppBar
import com.torbelix.android.vault.ui.compose.dialog.CreateFolderDialog
import com.torbelix.android.vault.ui.compose.dialog.ViewerDecryptWarningDialog
import com.torbelix.android.vault.ui.compose.medialist.HighLevelMediaGrid
import com.torbelix.android.vault.ui.compose.medialist.MediaList
import com.torbelix.android.vault.ui.compose.medialist.RecentsMediaGrid
import com.torbelix.android.vault.ui.viewmodel.DownloadManagerViewModel
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel
import kotlinx.coroutines.launch
import com.torbelix.android.metafs.util.MetaFsFileArgs

/**
 * The main screen of the vault. It displays the content of the vault
 * according to the selected file system.
 *
 * @param viewModel injected.
 * @param downloadViewModel injected.
 *
 * @param onBackPressed actions when performing a back navigation.
 * @param navigateToDownloadSettings actions when click the download settings item.
 * @param navigateToDownloadManager actions when click the download manager item.
 * @param openFile actions when click on a media file.
 * @param openRecents actions when click the open recent files.
 * @param checkStoragePermission actions to check if grant storage permission
 */
@Composable
fun VaultScreen(
  viewModel: VaultViewModel = viewModel(),
  downloadViewModel: DownloadManagerViewModel = viewModel(),
  onBackPressed: () -> Unit,
  navigateToDownloadSettings: () -> Unit,
  navigateToDownloadManager: () -> Unit,
  openFile: (MediaFile) -> Unit,
  openRecents: () -> Unit,
  checkStoragePermission: () -> Unit,
  shareFiles: (List<MetaFsFileArgs>) -> Unit,
  shareDir: String,
  sendPathResult: (String) -> Unit,
) {
  // Each collected value is Compose state, so any emission recomposes VaultScreen and every branch
  // below reads the view models' current values.
  val inRoot by viewModel.inRoot.collectAsStateLifecycleAware()
  val inSourcePath by viewModel.inSourcePath.collectAsStateLifecycleAware()
  val fileSystem by viewModel.fileSystem.collectAsStateLifecycleAware()
  val viewAs by viewModel.viewAsStateFlow.collectAsStateLifecycleAware()
  val filteredFileList by viewModel.filteredFileList.collectAsStateLifecycleAware()
  val decryptWarningDialog by viewModel.decryptWarningDialog.collectAsStateLifecycleAware()
  val pickerOperationType by viewModel.pickerOperationType.collectAsStateLifecycleAware()
  val fileOperationFeedback by viewModel.fileOperationFeedback.collectAsStateLifecycleAware()
  val isSelectMode by viewModel.isSelectMode.collectAsStateLifecycleAware()
  val isPickMode by viewModel.isPickMode.collectAsStateLifecycleAware()
  val downloadCounter by downloadViewModel.downloadCounter.collectAsStateLifecycleAware()

  // This scope belongs to the composition and is cancelled when VaultScreen leaves it. A snackbar
  // still waiting then throws cancellation, so its result handling below never runs.
  val coroutineScope = rememberCoroutineScope()
  // The host is remembered so that the same instance, and any snackbar it is showing or queueing,
  // survives recomposition.
  val snackbarHostState = remember { SnackbarHostState() }

  // The scaffold gets three slots (app bar, picker bar, snackbar host), and the trailing lambda
  // receives the padding those slots take up.
  CustomScaffold(
    topBar = {
      VaultAppBar(
        onBackPressed = onBackPressed,
        viewModel = viewModel,
        checkStoragePermission = checkStoragePermission,
        shareFiles = shareFiles,
        shareDir = shareDir,
      )
    },

    bottomBar = {
      pickerOperationType?.let { type ->
        PickerBar(
          type = type,
          onResult = { confirmed ->
            if (confirmed && pickerOperationType != null) {
              // The collected pickerOperationType is re-checked at click time, and only a
              // confirmation with a picker still active ends the operation through sendPathResult.
              // A cancel (false) skips it, but both paths then call onBackPressed.
              viewModel.endPickerOperation(type, true, sendPathResult)
            }
            onBackPressed()
          },
          onCreateFolder = { name -> viewModel.createFolder(name) },
          isRoot = inRoot,
          isLocalFileSystem = fileSystem == FileManager.FileSystem.LOCAL,
          isInSourcePath = inSourcePath,
        )
      }
    },

    snackbarHost = {
      CustomSnackBarHost(snackbarHostState)
    }) { innerPadding ->

        // Show the first screen if currently looking into the vault root.
        val modifier = Modifier.padding(innerPadding)
        // The home screen needs both conditions. For example, inRoot true on the LOCAL file system
        // falls through to MediaList, as does any folder below the vault root.
        if (inRoot && fileSystem == FileManager.FileSystem.VAULT) {
            // View-model method references are passed in, so VaultHomeScreen works only through
            // plain callbacks and never touches the view model itself.
            VaultHomeScreen(
                mediaFiles = filteredFileList,
                openFile = openFile,
                openRecents = openRecents,
                navigateToDownloadSettings = navigateToDownloadSettings,
                navigateToDownloadManager = navigateToDownloadManager,
                loadThumbnail = viewModel::loadThumbnail,
                downloadCounter = downloadCounter,
                isPickMode = isPickMode,
                setPathByHighLevelType = viewModel::setPathByHighLevelType,
                modifier = modifier,
            )
        } else {
            // Show the list view if it's navigating any folder.
            MediaList(
                modifier = modifier,
                viewAs = viewAs,
                list = filteredFileList,
                openFile = openFile,
                loadThumbnail = viewModel::loadThumbnail,
                startSelectMode = viewModel::startSelectMode,
                selectMode = isSelectMode,
                toggleFileSelected = viewModel::selectMediaFile
            )
        }
    }

    // The bottom feedback of the file operations.
    if (fileOperationFeedback != null) {
        // Plural is checked before html, so a feedback with both flags is formatted as a plural.
        // In that form formatArgs[0] must be an Int, because the cast throws otherwise. For
        // example, formatArgs [3] picks the quantity form for 3 and also fills its placeholder
        // with 3.
        var content: String = if (fileOperationFeedback!!.plural) {
            val count = fileOperationFeedback!!.formatArgs[0] as Int
            pluralStringResource(
                fileOperationFeedback!!.message,
                count,
                *fileOperationFeedback!!.formatArgs
            )
        } else if (fileOperationFeedback!!.html) {
            // The formatted string is parsed as HTML in compact mode, and toString flattens it to
            // plain text, so the markup is dropped and only the text reaches the snackbar.
            HtmlCompat.fromHtml(
                stringResource(
                    fileOperationFeedback!!.message,
                    *fileOperationFeedback!!.formatArgs
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ).toString()
        } else {
            stringResource(fileOperationFeedback!!.message, *fileOperationFeedback!!.formatArgs)
        }
        // A label exists only for undoable feedback. Its presence is also what the Dismissed
        // branch checks before deleting, so a non-undoable feedback's dismissal does nothing.
        val actionLabel: String? =
            if (fileOperationFeedback!!.canUndo) stringResource(R.string.undo) else null
        // Clearing happens during this composition, before the snackbar launches. The feedback
        // then becomes null on the next state update, so this block does not run again and each
        // feedback is shown once.
        viewModel.clearFileOperationFeedback()
        coroutineScope.launch {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped. While
            // one is showing, a later feedback waits in the host's queue.
            val result = snackbarHostState.showSnackbar(
                message = content,
                actionLabel = actionLabel
            )
            // Every feedback snackbar ends here: a dismissal of an undoable feedback calls
            // deleteSelectedFiles and the undo action calls undoDelete.
            when (result) {
                SnackbarResult.Dismissed -> if (actionLabel != null) viewModel.deleteSelectedFiles()
                SnackbarResult.ActionPerformed -> viewModel.undoDelete()
            }
        }
    }

    // Only show warning dialog when needing to decrypt a file.
    if (decryptWarningDialog) {
      // Visibility is driven only by the view-model flag. Dismissing asks the view model to hide
      // it, and the dialog disappears when the flag turns false.
      ViewerDecryptWarningDialog(
        onDismiss = { viewModel.hideDecryptWarningDialog() }
      )
    }
}

/**
 * The row item for Download Manager.
 * @param onClick the call back action when user click the item.
 * @param counter the counter of downloads in progress and completed; null shows zero counts.
 */
@Composable
fun DownloadManagerRow(onClick : () -> Unit, counter : MetaFsDownloadCounter?) {
    // A null counter is replaced by zero counts, so both plural lines below still render, showing
    // 0 in progress and 0 completed.
    val metaFsDownloadCounter = if (counter != null) counter else MetaFsDownloadCounter(0, 0)
    Row(
        modifier =
        Modifier.fillMaxWidth()
            .padding(dimensionResource(R.dimen.media_vault_download_setting_row_padding))
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon-size dimension is used here as the end padding that separates the icon from the
        // text column.
        Icon(
            imageVector = Icons.Filled.ArrowCircleDown,
            contentDescription = stringResource(R.string.dm_title),
            modifier = Modifier.padding(end = dimensionResource(R.dimen.media_vault_download_menu_icon_size)),
            tint = ASBTheme.colors.accent
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.dm_title),
                color = ASBTheme.colors.onBackground,
                fontSize = 18.sp,
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument. For example, progressCount 1 selects the "one" form and fills it with
                // 1.
                Text(
                    text = pluralStringResource(
                        R.plurals.dm_title_inprogress,
                        metaFsDownloadCounter.progressCount,
                        metaFsDownloadCounter.progressCount
                    ),
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.media_vault_item_padding)),
                    color = ASBTheme.colors.onBackgroundSecondary,
                    fontSize = 12.sp,
                )
                Text(
                    text = pluralStringResource(
                        R.plurals.dm_title_completed,
                        metaFsDownloadCounter.completeCount,
                        metaFsDownloadCounter.completeCount
                    ),
                    color = ASBTheme.colors.onBackgroundSecondary,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * The row item for Download Settings.
 * @param onClick the call back action when user click the item.
 */
@Composable
fun DownloadSettingsRow(onClick: () -> Unit) {
    // This uses the same row layout, padding and click handling as DownloadManagerRow, but with a
    // static summary instead of counters.
    Row(
        modifier =
        Modifier.fillMaxWidth()
            .padding(dimensionResource(R.dimen.media_vault_download_setting_row_padding))
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = stringResource(R.string.ds_title),
            modifier = Modifier.padding(end = dimensionResource(R.dimen.media_vault_download_menu_icon_size)),
            tint = ASBTheme.colors.accent
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.ds_title),
                color = ASBTheme.colors.onBackground,
                fontSize = 18.sp,
            )
            Text(
                text = stringResource(R.string.ds_title_summary),
                color = ASBTheme.colors.onBackgroundSecondary,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Bottom bar for an active picker operation, showing a title on the left and actions on the right.
 * Cancel calls onResult(false), and confirm calls onResult(true) but is disabled while
 * isInSourcePath is true. The create-folder button appears only outside the root or on the local
 * file system, and opens a dialog whose confirmed name goes to onCreateFolder.
 */
@Composable
private fun PickerBar(
  type: PickerOperationType,
  onResult: (Boolean) -> Unit,
  onCreateFolder: (String) -> Unit,
  isRoot: Boolean,
  isLocalFileSystem: Boolean,
  isInSourcePath: Boolean,
) {
  // The flag lives only in this composable, so it starts false again whenever the bar re-enters
  // composition, for example after pickerOperationType goes null and back.
  var dialogVisible by remember { mutableStateOf(false) }

  // An operation on selected files has a count and a plural title, e.g. count 2 fills the plural
  // with "2" (count 0 takes the "other" form); the others have none and a plain string.
  val count = type.count
  val title = if (count != null) {
    pluralStringResource(type.titleResId, count, count)
  } else {
    stringResource(type.titleResId)
  }

  ConstraintLayout(
    modifier = Modifier
      .fillMaxWidth()
      .background(ASBTheme.colors.surface),
  ) {
    // Both references are constrained to the parent's top and bottom, which centres them
    // vertically. The title is pinned to the start and the action row to the end.
    val (titleRef, actionsRef) = createRefs()
    Text(
      text = title,
      color = ASBTheme.colors.onBackground,
      modifier = Modifier.constrainAs(titleRef) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
      }
    )
    Row(
      modifier = Modifier.constrainAs(actionsRef) {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
      },
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // For example, at the vault root (isRoot true, not local) the button is hidden. At the local
      // root, or in any subfolder of either file system, it is shown.
      if (!isRoot || isLocalFileSystem) {
        IconButton(onClick = { dialogVisible = true }) {
          Icon(imageVector = Icons.Filled.CreateNewFolder, contentDescription = null)
        }
      }
      IconButton(onClick = { onResult(false) }) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
      }
      // Cancel is always enabled, while confirm is greyed out whenever the current folder is the
      // operation's source path.
      IconButton(onClick = { onResult(true) }, enabled = !isInSourcePath) {
        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
      }
    }
  }

  // On confirmation the dialog is closed first and the entered name is passed on unchanged. A
  // dismissal only closes the dialog.
  if (dialogVisible) {
    CreateFolderDialog(
      onDismissRequest = { dialogVisible = false },
      onConfirmation = { name ->
        dialogVisible = false
        onCreateFolder(name)
      }
    )
  }
}

/**
 * Home content for the vault root. Outside pick mode it stacks recents, the two download rows and
 * the high-level grid between dividers. In pick mode only the grid remains, and its choice is
 * reported through setPathByHighLevelType.
 */
@Composable
private fun VaultHomeScreen(
    mediaFiles: List<MediaFile>,
    openFile: (MediaFile) -> Unit,
    openRecents: () -> Unit,
    navigateToDownloadSettings: () -> Unit,
    navigateToDownloadManager: () -> Unit,
    loadThumbnail: (FileInfo, FileManager.Callback<android.graphics.Bitmap>) -> Unit,
    downloadCounter: MetaFsDownloadCounter?,
    isPickMode: Boolean,
    setPathByHighLevelType: (FileInfo.HighLevelType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().background(ASBTheme.colors.background)
    ) {
        // Recents and download rows are hidden while picking a destination.
        if(!isPickMode) {
            // The recents grid gets the same filtered list that MediaList would show, along with
            // the shared thumbnail loader.
            RecentsMediaGrid(mediaFiles, openFile, openRecents, loadThumbnail)
            Divider(modifier = Modifier.fillMaxWidth(), color = ASBTheme.colors.onBackground)
            DownloadManagerRow(onClick = navigateToDownloadManager, counter = downloadCounter)
            DownloadSettingsRow(onClick = navigateToDownloadSettings)
            Divider(modifier = Modifier.fillMaxWidth(), color = ASBTheme.colors.onBackground)
        }
        // The high-level grid is shown in pick mode as well, and it receives only the path setter.
        HighLevelMediaGrid(setPathByHighLevelType)
    }
}
