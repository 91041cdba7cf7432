/*
 * Shows a details dialog for the vault's current selection. It reads the selection, recursive
 * totals, listing outcome and origin from VaultViewModel as lifecycle-aware state. DetailsDialog
 * asks the view model for one file's metadata or for a recursive listing, then shows
 * SingleFileDetails for a one-item selection and MultipleFileDetails otherwise. Both detail views
 * treat a null success flag as still calculating, false as an error string and true as done. When
 * done, they show the byte total both through TentaUtils.formatFileSize and as a locale-grouped
 * number.
 */
package com.torbelix.android.vault.ui.compose.dialog

import android.os.Environment
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel
import com.torbelix.android.vault.utils.PathUtil
import java.text.NumberFormat

/**
 * Hosts the details dialog and starts the work that fills it. Results come back only through the
 * collected view model flows. Its only button and an outside dismissal both call onDismissRequest.
 */
@Composable
fun DetailsDialog(onDismissRequest: () -> Unit, viewModel: VaultViewModel) {
    val selectedList: State<List<MediaFile>> =
        viewModel.selectedFileList.collectAsStateLifecycleAware()
    val recursiveTotalSize: State<Long> =
        viewModel.recursiveTotalFileSize.collectAsStateLifecycleAware()
    val recursiveTotalFileCount: State<Long> =
        viewModel.recursiveTotalFileCount.collectAsStateLifecycleAware()
    val listRecursivelySuccess: State<Boolean?> =
        viewModel.listRecursivelySuccess.collectAsStateLifecycleAware()
    val origin: State<String?> =
        viewModel.origin.collectAsStateLifecycleAware()
    // An empty selection requests nothing. The title then falls through to MultipleFileDetails
    // with whatever totals the view model already holds.
    if (selectedList.value.isNotEmpty()) {
        // The outer check guarantees at least one item, so this means exactly one item and index 0
        // is in range. A single folder still goes to listRecursively, because its size has to be
        // summed.
        if (selectedList.value.size <=1 && !selectedList.value[0].fileInfo.isFolder) {
            // For a single non-folder file we don't have to do recursive listing
            viewModel.getMetadata(selectedList.value[0])
        } else {
            // Recursive listing of all selected files and folders (total file size will be calculated)
            viewModel.listRecursively(selectedList.value)
        }
    }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onDismissRequest
            ) {
                Text(text = stringResource(id = AppResources.string.dlg_btitle_ok))
            }
        },
        title = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(id = AppResources.string.mv_folder_details),
                    color = ASBTheme.colors.onSurface
                )
                // Size 1 picks the single view. Size 0 and sizes of 2 or more both pick the totals
                // view: three selected files show a total size and a file count rather than a
                // name.
                when(selectedList.value.size) {
                    1 -> SingleFileDetails(selectedList.value[0].fileInfo, listRecursivelySuccess.value, recursiveTotalSize.value, origin.value, viewModel.fileSystem.value)
                    else -> MultipleFileDetails(listRecursivelySuccess.value, recursiveTotalSize.value, recursiveTotalFileCount.value)
                }
            }
        },
        backgroundColor = ASBTheme.colors.surface
    )
}
/**
 * Labels a detail row. The vertical menu padding separates each header from the value above it.
 */
@Composable
fun DetailsHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(
            top = dimensionResource(id = AppResources.dimen.gs_menu_item_padding_vertical)
        ),
        color = ASBTheme.colors.onSurface
    )
}
/**
 * Shows the combined size and file count of a recursive listing. The count text is shown whatever
 * the success flag, so it displays the current count even while the size still reads as
 * calculating.
 */
@Composable
fun MultipleFileDetails(success: Boolean?, recursiveTotalSize: Long, recursiveTotalFileCount: Long) {
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        DetailsHeader(stringResource(id = AppResources.string.mv_details_totalsize))
        // The flag is nullable, so else covers only null, the state before the listing reports a
        // result.
        when (success) {
            // The same byte count is passed twice to the size string. For 1536 bytes, the second
            // argument is the grouped form "1,536" in a US locale.
            true -> Text(
                text = stringResource(
                    id = AppResources.string.mv_details_size_value,
                    TentaUtils.formatFileSize(recursiveTotalSize),
                    NumberFormat.getNumberInstance().format(recursiveTotalSize)
                ),
                color = ASBTheme.colors.onSurface
            )
            false -> Text(
                text = stringResource(id = AppResources.string.dlg_title_purchase_error),
                color = ASBTheme.colors.onSurface
            )
            else -> Text(
                text = stringResource(
                    id = AppResources.string.mv_details_calculating
                ),
                color = ASBTheme.colors.onSurface
            )
        }
        DetailsHeader(stringResource(id = AppResources.string.mv_details_totalfiles))
        // This Int only selects the plural form, for example the singular for a count of 1 in
        // English. Counts above Int.MAX_VALUE wrap, but the displayed number is formatted from the
        // original Long.
        val totalFooNameInteger = recursiveTotalFileCount.toInt()
        Text(
            text = context.resources.getQuantityString(
                AppResources.plurals.mv_details_totalfiles_value, totalFooNameInteger,
                NumberFormat.getIntegerInstance().format(recursiveTotalFileCount)
                ),
            color = ASBTheme.colors.onSurface
        )
    }
}
/**
 * Shows one item's name, size, modified time, path in [fileSystem] and, when known, its origin.
 */
@Composable
fun SingleFileDetails(fileInfo: FileInfo, success: Boolean?, recursiveTotalSize: Long, origin: String?, fileSystem: FileManager.FileSystem) {
    val context = LocalContext.current
    // The date and time use the device locale's short date and its 12- or 24-hour time setting.
    val date = DateFormat.getDateFormat(context).format(fileInfo.modificationTime)
    val time = DateFormat.getTimeFormat(context).format(fileInfo.modificationTime)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        DetailsHeader(stringResource(id = AppResources.string.mv_details_name))
        Text(text = fileInfo.name, color = ASBTheme.colors.onSurface)
        DetailsHeader(stringResource(id = AppResources.string.mv_details_size))
        // A folder's size comes from the recursive listing started in DetailsDialog, so it follows
        // the same three states as the totals view. A file shows the size stored in its FileInfo
        // at once.
        if (fileInfo.isFolder) {
            when (success) {
                true -> Text(
                    text = stringResource(
                        id = AppResources.string.mv_details_size_value,
                        TentaUtils.formatFileSize(recursiveTotalSize),
                        NumberFormat.getNumberInstance().format(recursiveTotalSize)
                    ),
                    color = ASBTheme.colors.onSurface
                )
                false -> Text(
                    text = stringResource(id = AppResources.string.dlg_title_purchase_error),
                    color = ASBTheme.colors.onSurface
                )
                else -> Text(
                    text = stringResource(
                        id = AppResources.string.mv_details_calculating
                    ),
                    color = ASBTheme.colors.onSurface
                )
            }
        } else {
            Text(
                text = stringResource(
                    id = AppResources.string.mv_details_size_value,
                    TentaUtils.formatFileSize(fileInfo.size),
                    NumberFormat.getNumberInstance().format(fileInfo.size)
                ),
                color = ASBTheme.colors.onSurface
            )
        }
        DetailsHeader(stringResource(id = AppResources.string.mv_details_lastmodified))
        Text(text = "$date $time", color = ASBTheme.colors.onSurface)
        DetailsHeader(stringResource(id = AppResources.string.mv_details_path))
        Text(
            // The file's path in its file system ("vault/Images/a.jpg"); a device file's path is
            // absolute, the device's root is the external storage.
            text = PathUtil.localizePath(context, PathUtil.getRootedPath(fileSystem,
                fileInfo.path.removePrefix(Environment.getExternalStorageDirectory().path))),
            color = ASBTheme.colors.onSurface
        )
        // A null origin hides the whole origin section. An empty string keeps the header and shows
        // the unknown-origin text, and any other value is shown as it is.
        if (origin != null) {
            DetailsHeader(stringResource(id = AppResources.string.mv_details_origin))
            if (origin.isEmpty()) {
                Text(
                    text = stringResource(id = AppResources.string.mv_details_origin_unknown),
                    color = ASBTheme.colors.onSurface
                )
            } else {
                Text(text = origin, color = ASBTheme.colors.onSurface)
            }
        }
    }
}
