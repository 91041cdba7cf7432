/*
 * Composables that draw one vault file entry in several layouts, plus a separate row for a
 * download. MediaItem turns clicks and long clicks into open or selection callbacks and picks a
 * background from the selection state. It then dispatches on ViewType to one layout composable,
 * and most layouts read name, size, dates and type from the MediaFile's FileInfo. Layouts that
 * show a preview use the private FileThumbnail, which asks the caller-supplied loader for a
 * bitmap, keeps it in remembered state and shows the type icon until one arrives.
 * DownloadMediaItem does not go through MediaItem; it switches its progress indicator, status text
 * and controls on the download status.
 */
package com.torbelix.android.vault.ui.compose.medialist

import android.graphics.Bitmap
import android.text.format.DateFormat
import android.text.format.Formatter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PauseCircleFilled
import androidx.compose.material.icons.filled.PlayCircleFilled
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material.icons.filled.ReplayCircleFilled
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.DownloadFileInfo
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import java.util.Date

/**
 * Media item.
 *
 * @param mediaFile File to show
 * @param openFile Callback for clicking the element
 * @param [loadThumbnail] Method for loading thumbnails
 * @param [onLongClick] Callback for long clicking the element
 */
@Composable
fun MediaItem(
    mediaFile: MediaFile,
    viewType: ViewType,
    openFile: (MediaFile) -> Unit,
    expandCount: Int = 0,
    loadThumbnail: (FileInfo, FileManager.Callback<Bitmap>) -> Unit,
    onLongClick: () -> Unit = {},
    selectionMode: Boolean,
    toggleFileSelected: (MediaFile, Boolean) -> Unit,
) {
    // Soft-deleted files are not shown
    if (mediaFile.isSoftDeleted) return

    // A long click selects the file unless it is disabled from file operations, in either mode. It
    // forwards onLongClick only outside selection mode. The selection call always passes true, so
    // a long click on an already selected file in selection mode keeps it selected and never
    // deselects it.
    val modifier = Modifier.combinedClickable(onLongClick = {
        Logger.VAULT.d { "Long click on $mediaFile" }

        if (!mediaFile.isDisabledFromFileOperations) {
            // Enable selection
            toggleFileSelected(mediaFile, true)
        }
        if (!selectionMode) {
            // Propagate
            onLongClick()
        }
    }, onClick = {
        Logger.VAULT.d { "Click on $mediaFile" }

        if (selectionMode) {
            // In selection mode a disabled file ignores plain clicks completely: it is neither
            // toggled nor opened. Outside selection mode a click always opens the file, whatever
            // its disabled flag.
            if (!mediaFile.isDisabledFromFileOperations) {
                // Toggle selection
                toggleFileSelected(mediaFile, !mediaFile.isSelected)
            }
        } else {
            // Ask to open the file
            openFile(mediaFile)
        }
    })
    // The checks run in a fixed order, so a selected file gets the accent colour even if it is
    // disabled. The surface colour marks disabled files only while selection mode is on. Outside
    // selection mode disabled files look like any other.
    val background = if (mediaFile.isSelected) {
        ASBTheme.colors.accent
    } else if (selectionMode && mediaFile.isDisabledFromFileOperations) {
        ASBTheme.colors.surface
    } else {
        ASBTheme.colors.background
    }
    // The click modifier comes first and padding last, so both the taps and the background cover
    // the padded area as well as the content.
    Box(modifier = modifier
        .background(background)
        .padding(dimensionResource(R.dimen.media_vault_item_padding))) {
        // Only the folder-list and grid layouts receive the disabled flag, to dim their text. The
        // other layouts show a disabled file like an enabled one, apart from the background chosen
        // above.
        when (viewType) {
            ViewType.SIMPLE_LIST -> SimpleListItem(
                mediaFile,
                loadThumbnail
            )
            ViewType.DETAILED_LIST -> DetailedFileListItem(
                mediaFile,
                loadThumbnail
            )
            ViewType.DETAILED_LIST_FOLDER -> DetailedFolderListItem(
                mediaFile,
                selectionMode && mediaFile.isDisabledFromFileOperations
            )
            ViewType.GRID -> GridItem(
                mediaFile,
                loadThumbnail,
                selectionMode && mediaFile.isDisabledFromFileOperations
            )

            ViewType.RECENTS_GRID -> RecentsGridItem(
                mediaFile,
                loadThumbnail
            )
            ViewType.MEDIA_GRID -> VisualMediaGridItem(
                mediaFile,
                loadThumbnail
            )
            // This case ignores the file's content and shows only expandCount. With the default of
            // 0 the inner item draws nothing, though the surrounding Box still carries the click
            // handlers, background and padding.
            ViewType.EXPAND_RECENTS_GRID -> ExpandRecentsGridItem(expandCount)
        }
    }
}

/**
 * Preview of a selected document in the detailed list with selection mode on. It exercises the
 * accent background and onAccent text colours, with no-op callbacks and a loader that never
 * delivers a bitmap.
 */
@Preview
@Composable
fun MediaItemPreview() {
    val mediaFile = MediaFile(FileInfo("path", FileInfo.Type.DOCUMENT_FILE, "My Document", 10, Date()))
    mediaFile.isSelected = true
    MediaItem(
        mediaFile,
        ViewType.DETAILED_LIST,
        {},
        0,
        { _, _ -> },
        {},
        true,
        { _, _ -> }
    )
}

/**
 * Simple list item.
 *
 * @param mediaFile File for item
 * @param [loadThumbnail] Method for loading thumbnails
 */
@Composable
fun SimpleListItem(mediaFile: MediaFile, loadThumbnail: (FileInfo, FileManager.Callback<Bitmap>) -> Unit) {
    val fileInfo = mediaFile.fileInfo
    Row(
        modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection replaces the thumbnail with a check icon of the same size, so the text does
        // not shift. Because FileThumbnail then leaves the composition, its remembered bitmap is
        // dropped and requested again when the file is deselected.
        if (mediaFile.isSelected) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                null,
                tint = ASBTheme.colors.surface,
                modifier = Modifier.size(dimensionResource(R.dimen.media_vault_item_image_size)),
            )
        } else {
            FileThumbnail(fileInfo, loadThumbnail)
        }
        // The name is held to one ellipsized line so long names cannot change the row height. Its
        // colour does not follow selection here.
        Text(
            fileInfo.name,
            modifier = Modifier.padding(
                horizontal = dimensionResource(
                    R.dimen.media_vault_item_padding
                )
            ),
            color = ASBTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Detailed list item.
 *
 * @param mediaFile File for item
 * @param [loadThumbnail] Method for loading thumbnails
 */
@Composable
fun DetailedFileListItem(mediaFile: MediaFile, loadThumbnail: (FileInfo, FileManager.Callback<Bitmap>) -> Unit) {
    // The context supplies the locale and the user's date, time and size formatting settings to
    // Formatter and DateFormat below.
    val context = LocalContext.current
    val fileInfo = mediaFile.fileInfo
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (mediaFile.isSelected) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                null,
                tint = ASBTheme.colors.surface,
                modifier = Modifier.size(dimensionResource(R.dimen.media_vault_item_image_size)),

                )
        } else {
            FileThumbnail(fileInfo, loadThumbnail)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(
                horizontal = dimensionResource(
                    R.dimen.media_vault_item_padding
                )
            )
        ) {
            // Text colours switch to onAccent when selected, so they stay readable on the accent
            // background MediaItem draws for selected files.
            Text(
                fileInfo.name,
                color = if (mediaFile.isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Formatter.formatFileSize turns the byte count into a short, locale-aware string
                // with a unit suffix.
                Text(
                    text = Formatter.formatFileSize(context, fileInfo.size),
                    color = if (mediaFile.isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.accent,
                    )
                // The date part comes from modificationMonth and the time part from
                // modificationTime, joined by a space. getDateFormat uses the user's short date
                // format, and getTimeFormat follows the 12/24-hour setting.
                Text(
                    "${
                        DateFormat.getDateFormat(context).format(fileInfo.modificationMonth)
                    } ${
                        DateFormat.getTimeFormat(
                            context
                        ).format(fileInfo.modificationTime)
                    }",
                    color = if (mediaFile.isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.accent,
                )
            }
        }
    }
}

/**
 * Folder row: it never loads a thumbnail and always shows the type icon. The disabled flag greys
 * both texts unless the item is selected.
 */
@Composable
fun DetailedFolderListItem(mediaFile: MediaFile, disabled: Boolean = false) {
    val context = LocalContext.current
    val fileInfo = mediaFile.fileInfo
    Row(
        modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        if (mediaFile.isSelected) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                null,
                tint = ASBTheme.colors.surface,
                modifier = Modifier.size(dimensionResource(R.dimen.media_vault_item_image_size)),
            )
        } else {
            // The icon gets the same fixed square size as thumbnails, so folder and file rows line
            // up.
            Image(
                painterResource(fileInfo.type.iconResource),
                null,
                modifier = Modifier
                    .height(dimensionResource(R.dimen.media_vault_item_image_size))
                    .width(dimensionResource(R.dimen.media_vault_item_image_size)),
                alignment = Alignment.CenterStart
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Colour priority is selected, then disabled, then normal. A selected disabled folder
            // therefore shows onAccent, matching the accent background MediaItem gives it.
            Text(
                fileInfo.name,
                color = when {
                    mediaFile.isSelected -> ASBTheme.colors.onAccent
                    disabled -> ASBTheme.colors.onSurfaceDisabled
                    else -> ASBTheme.colors.onBackground
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                "${
                    DateFormat.getDateFormat(context).format(fileInfo.modificationMonth)
                } ${
                    DateFormat.getTimeFormat(
                        context
                    ).format(fileInfo.modificationTime)
                }",
                color = when {
                    mediaFile.isSelected -> ASBTheme.colors.onAccent
                    disabled -> ASBTheme.colors.onSurfaceDisabled
                    else -> ASBTheme.colors.accent
                },
            )
        }
    }
}

/**
 * Grid item for recent files.
 *
 * @param mediaFile File for item
 * @param [loadThumbnail] Method for loading thumbnails
 */
@Composable
fun RecentsGridItem(mediaFile: MediaFile, loadThumbnail: (FileInfo, FileManager.Callback<Bitmap>) -> Unit) {
    // This grid layout has no selection or disabled styling of its own. Only MediaItem's
    // background marks a selected recent file.
    val fileInfo = mediaFile.fileInfo
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FileThumbnail(fileInfo, loadThumbnail)
        Text(
            fileInfo.name, modifier = Modifier.padding(
                top = dimensionResource(
                    R.dimen.media_vault_item_padding
                )
            ), color = ASBTheme.colors.onBackground, overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    }
}

/**
 * Grid item for media files.
 *
 * @param mediaFile File for item
 * @param [loadThumbnail] Method for loading thumbnails
 */
@Composable
fun VisualMediaGridItem(mediaFile: MediaFile, loadThumbnail: (FileInfo, FileManager.Callback<Bitmap>) -> Unit) {
    val fileInfo = mediaFile.fileInfo
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box draws its children in order, later ones on top. The play overlay is drawn after the
        // thumbnail, centred over it, and the check icon is pinned to the top-end corner.
        Box(contentAlignment = Alignment.Center) {
            if (mediaFile.isSelected) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    tint = ASBTheme.colors.accent,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd),
                )
            }
            FileThumbnail(fileInfo, loadThumbnail)
            // Only VIDEO_FILE gets the play overlay. Other media types show the bare thumbnail.
            if (fileInfo.type == FileInfo.Type.VIDEO_FILE) {
                Icon(
                    imageVector = Icons.Filled.PlayCircleOutline,
                    contentDescription = null,
                    tint = ASBTheme.colors.onBackground
                )
            }
        }

        Text(
            fileInfo.name,
            color = ASBTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Grid item for a file.
 *
 * @param mediaFile File for item
 * @param [loadThumbnail] Method for loading thumbnails
 */
@Composable
fun GridItem(
    mediaFile: MediaFile,
    loadThumbnail: (FileInfo, FileManager.Callback<Bitmap>) -> Unit,
    disabled: Boolean = false,
) {
    val fileInfo = mediaFile.fileInfo
    // The disabled flag dims only the name; the thumbnail is drawn unchanged.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FileThumbnail(fileInfo, loadThumbnail)
        Text(
            fileInfo.name, modifier = Modifier.padding(
                top = dimensionResource(
                    R.dimen.media_vault_item_padding
                )
            ), color = if (disabled) ASBTheme.colors.onBackgroundDisabled else ASBTheme.colors.onBackground, overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    }
}

/**
 * Grid item showing how many more items there are; nothing is shown if the count is not positive.
 *
 * @param count Number of further items
 */
@Composable
fun ExpandRecentsGridItem(count: Int) {
    // A count of zero or less emits nothing. Otherwise the box fills 80% of the available space
    // and aspectRatio squares it, with the count shown as, for example, "+5" for 5.
    if (count > 0) {
        Box(
            modifier = Modifier
                .fillMaxSize(0.8f)
                .aspectRatio(1f)
                .background(ASBTheme.colors.onSurfaceLight),
            contentAlignment = Alignment.Center
        ) {
            Text("+$count", color = ASBTheme.colors.onBackground)
        }
    }
}

/**
 * List item for a download.
 *
 * @param [downloadFileInfo] File operation info
 * @param mediaFile Related file
 * @param openFile Callback for opening a file
 * @param pause Callback for pausing a file
 * @param resume Callback for resuming a file
 * @param cancel Callback for canceling a file
 * @param retry Callback for retrying a file
 * @param [loadThumbnail] Method for loading thumbnails
 */
@Composable
fun DownloadMediaItem(
    downloadFileInfo: DownloadFileInfo,
    mediaFile: MediaFile,
    openFile: (DownloadFileInfo) -> Unit,
    pause: (DownloadFileInfo) -> Unit,
    resume: (DownloadFileInfo) -> Unit,
    cancel: (DownloadFileInfo) -> Unit,
    retry: (DownloadFileInfo) -> Unit,
    loadThumbnail: (FileInfo, FileManager.Callback<Bitmap>) -> Unit
) {
    // The row's click always calls openFile, whatever the download status. Because padding comes
    // before background in the chain, the tint covers only the area inside the padding.
    val context = LocalContext.current
    val fileInfo = mediaFile.fileInfo
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { openFile(downloadFileInfo) }
            .padding(dimensionResource(R.dimen.media_vault_item_padding))
            .background(if (mediaFile.isSelected) ASBTheme.colors.accent else ASBTheme.colors.background)
    ) {

        // A running download shows a spinner instead of the thumbnail. No progress value is
        // passed, so the spinner is indeterminate.
        when (downloadFileInfo.status) {
            IMetaFsOperation.Status.RUNNING -> CircularProgressIndicator(color = ASBTheme.colors.accent)
            else -> FileThumbnail(fileInfo, loadThumbnail)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.media_vault_item_padding)
            )
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // For awaiting, failed and cancelled downloads the status string replaces the file
                // name. Running, paused and any other status show the name.
                val statusText = when (downloadFileInfo.status) {
                    IMetaFsOperation.Status.AWAITING -> stringResource(R.string.dm_download_status_awaiting)
                    IMetaFsOperation.Status.FAILED -> stringResource(R.string.dm_download_status_failed)
                    IMetaFsOperation.Status.CANCELLED -> stringResource(R.string.dm_download_status_cancelled)
                    else -> fileInfo.name
                }
                Text(
                    statusText,
                    color = if (mediaFile.isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Controls depend on status. RUNNING shows pause and cancel, FAILED and CANCELLED
                // show retry, and PAUSED shows resume and cancel. Any other status shows none.
                // Each icon has its own clickable, so a tap on it is handled there rather than by
                // the row's openFile.
                when (downloadFileInfo.status) {
                    IMetaFsOperation.Status.RUNNING -> {
                        Row(horizontalArrangement = Arrangement.Start) {
                            Icon(
                                imageVector = Icons.Filled.PauseCircleFilled,
                                contentDescription = null,
                                modifier = Modifier.clickable { pause(downloadFileInfo) },
                                tint = ASBTheme.colors.onBackgroundSecondary
                            )
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                modifier = Modifier.clickable { cancel(downloadFileInfo) },
                                tint = ASBTheme.colors.onBackgroundSecondary
                            )
                        }
                    }

                    IMetaFsOperation.Status.FAILED, IMetaFsOperation.Status.CANCELLED -> {
                        Icon(
                            imageVector = Icons.Filled.ReplayCircleFilled,
                            contentDescription = null,
                            modifier = Modifier.clickable { retry(downloadFileInfo) },
                            tint = ASBTheme.colors.onBackgroundSecondary
                        )
                    }

                    IMetaFsOperation.Status.PAUSED -> {
                        Row(horizontalArrangement = Arrangement.Start) {
                            Icon(
                                imageVector = Icons.Filled.PlayCircleFilled,
                                contentDescription = null,
                                modifier = Modifier.clickable { resume(downloadFileInfo) },
                                tint = ASBTheme.colors.onBackgroundSecondary
                            )
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                modifier = Modifier.clickable { cancel(downloadFileInfo) },
                                tint = ASBTheme.colors.onBackgroundSecondary
                            )
                        }
                    }
                    else -> {}
                }
            }
            // The second line repeats the size and modification stamp layout of the detailed file
            // list, with the same colour switch for selection.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = Formatter.formatFileSize(context, fileInfo.size),
                    color = if (mediaFile.isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.accent
                )
                Text(
                    text = "${
                        DateFormat.getDateFormat(context).format(fileInfo.modificationMonth)
                    } ${
                        DateFormat.getTimeFormat(
                            context
                        ).format(fileInfo.modificationTime)
                    }",
                    color = if (mediaFile.isSelected) ASBTheme.colors.onAccent else ASBTheme.colors.accent
                )
            }
        }
    }
}

/**
 * State is remembered per call position and is not keyed on fileInfo. The loader is called on each
 * composition of this function while hasThumbnail is true; files without a thumbnail never reach
 * it.
 */
@Composable
private fun FileThumbnail(fileInfo: FileInfo, content: (FileInfo, FileManager.Callback<Bitmap>) -> Unit) {
    val state = remember { mutableStateOf<Bitmap?>(null) }
    if (fileInfo.hasThumbnail()) {
        // The callback only writes the bitmap into state. That write makes Compose recompose this
        // function and switch from the icon to the image.
        content(fileInfo, FileManager.Callback<Bitmap> { bitmap -> state.value = bitmap })
    }
    val thumbnail = state.value
    // Until a bitmap arrives, or when none will, the type icon is drawn at the same fixed size and
    // alignment, so the row does not jump when the thumbnail replaces it.
    if (thumbnail != null) {
        Image(
            bitmap = thumbnail.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .height(dimensionResource(R.dimen.media_vault_item_image_size))
                .width(dimensionResource(R.dimen.media_vault_item_image_size)),
            alignment = Alignment.CenterStart
        )
    } else {
        Image(
            painterResource(fileInfo.type.iconResource),
            null,
            modifier = Modifier
                .height(dimensionResource(R.dimen.media_vault_item_image_size))
                .width(dimensionResource(R.dimen.media_vault_item_image_size)),
            alignment = Alignment.CenterStart
        )
    }
}
