/*
 * Shows the download list under a top bar and routes each row's actions to the view model.
 * DownloadManagerScreen asks the model to refresh its list, collects fileList as state, and hands
 * the list down with method references for pause, resume, cancel, retry, thumbnails and file info.
 * DownloadManagerMediaList turns each entry into a DownloadMediaItem with a MediaFile built from
 * getFileInfo. The top bar's menu open state lives in the screen and is passed to TopBarActions
 * with a setter.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.fileinfo.DownloadFileInfo
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.ui.compose.medialist.DownloadMediaItem
import com.torbelix.android.vault.ui.viewmodel.DownloadManagerViewModel

@Composable
fun DownloadManagerScreen(
    onBackPressed: () -> Unit,
    openFile: (DownloadFileInfo) -> Unit,
    model: DownloadManagerViewModel = viewModel()
) {
    // This call sits directly in the composable body, so it runs on every recomposition of the
    // screen, not just the first.
    model.updateDownloadList()
    // Reading through the delegate makes the screen recompose whenever fileList emits a new list.
    val files by model.fileList.collectAsStateLifecycleAware()

    // remember keeps the flag across recompositions, and the lambda passed to TopBarActions is the
    // only writer.
    var menuExpanded by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { TopBarTitle(model) },
                navigationIcon = { TopBarNavigationIcon(onBackPressed) },
                actions = { TopBarActions(menuExpanded, { menuExpanded = it }, model) },
                backgroundColor = ASBTheme.colors.surface,
                contentColor = ASBTheme.colors.onSurface,
                elevation = dimensionResource(R.dimen.av_appbar_elevation)
            )
        },
    ) { innerPadding ->
        DownloadManagerMediaList(
            files = files,
            openFile = openFile,
            loadThumbnail = model::loadThumbnail,
            getFileInfo = model::getFileInfo,
            pause = model::pause,
            resume = model::resume,
            cancel = model::cancel,
            retry = model::retry,
            Modifier.padding(innerPadding)
        )
    }
}

/**
 * Takes plain callbacks instead of the view model, so rows depend only on these function types.
 */
@Composable
private fun DownloadManagerMediaList(
    files: List<DownloadFileInfo>,
    openFile: (DownloadFileInfo) -> Unit,
    loadThumbnail: (FileInfo, FileManager.Callback<android.graphics.Bitmap>) -> Unit,
    getFileInfo: (DownloadFileInfo) -> FileInfo,
    pause: (DownloadFileInfo) -> Unit,
    resume: (DownloadFileInfo) -> Unit,
    cancel: (DownloadFileInfo) -> Unit,
    retry: (DownloadFileInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(ASBTheme.colors.background)
    ) {
        // With an empty list no rows are added, leaving only the full-size background.
        if (files.isNotEmpty()) {
            // Only openFile is wrapped to bind this row's entry, because the other actions already
            // take a DownloadFileInfo. getFileInfo runs each time a row composes.
            items(files) { localVar ->
                DownloadMediaItem(
                    downloadFileInfo = localVar,
                    mediaFile = MediaFile(getFileInfo(localVar)),
                    openFile =  { openFile(localVar)},
                    pause = pause,
                    resume = resume,
                    cancel = cancel,
                    retry = retry,
                    loadThumbnail = loadThumbnail
                )
            }
        }
    }
}
