/*
 * Draws a clickable list row for one vault file. ListItemMvFile sets the row background from the
 * selection state and adds a divider. MvFile places a leading image beside FileDetails, and
 * FileThumbnail picks that image. A selected row shows a gray checkmark with surface-colored text.
 * An unselected row shows a thumbnail loaded through the vault file manager, or a file-type icon
 * while no bitmap is held. Selection is not stored here: the caller passes selected in and gets it
 * back through onClick.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.vault.domain.module.retrieveVaultFileManager
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager

/**
 * Square gray checkmark sized like the thumbnails, so the row layout stays the same when a row is
 * selected.
 */
@Composable
internal fun Checkbox() {
    Image(
        painter = painterResource(com.torbelix.android.ui.R.drawable.ic_checkmark_gray),
        contentDescription = null,
        modifier = Modifier
            .height(dimensionResource(com.torbelix.android.ui.R.dimen.av_image_size))
            .width(dimensionResource(com.torbelix.android.ui.R.dimen.av_image_size)),
        Alignment.CenterStart
    )
}

/**
 * Two stacked lines: the name, cut to a single line, above a row with the size at the start and
 * the modification timestamp at the end.
 */
@Composable
internal fun FileDetails(fileInfo: FileInfo, textColor: Color) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_name_padding_horizontal),
                end = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_name_padding_horizontal)
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // File name
        Text(
            fileInfo.name,
            color = textColor,
            fontSize = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_name_size).value.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Left,
            maxLines = 1
        )
        // File size and last modification time
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The context lets DateFormat pick the device's date style and 12- or 24-hour clock
            // instead of a fixed pattern.
            val context = LocalContext.current
            Text(
                TentaUtils.formatFileSize(fileInfo.size),
                color = textColor,
                fontSize = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_name_size).value.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Left
            )
            // Date and time are formatted separately from the same modificationTime and joined
            // with one space.
            Text(
                android.text.format.DateFormat.getDateFormat(context)
                    .format(fileInfo.modificationTime) + " " +
                        android.text.format.DateFormat.getTimeFormat(context)
                            .format(fileInfo.modificationTime),
                color = textColor,
                fontSize = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_name_size).value.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Right
            )
        }

    }
}

@Composable
internal fun FileThumbnail(fileInfo: FileInfo, selected: Boolean) {
    if (!selected) {
        // Held with remember so a loaded bitmap survives recomposition; it starts null, so the
        // placeholder shows first. The state sits inside the unselected branch, so selecting the
        // row drops it and deselecting starts again from null.
        var thumbnail: Bitmap? by remember {
            mutableStateOf(null)
        }
        // Only types that hasThumbnail accepts ask the manager for a bitmap; any other type keeps
        // null and always shows its type icon.
        if (FileInfo.hasThumbnail(FileInfo.getFileType(fileInfo.name))) {
            retrieveVaultFileManager().loadThumbnail(
                fileInfo,
                object : FileManager.Callback<Bitmap?> {
                    override fun onSuccess(result: Bitmap?) {
                        // Writing the state triggers recomposition, which then draws the bitmap; a
                        // null result leaves the placeholder in place.
                        thumbnail = result
                        // Log message is built but never emitted
                        val logMessage: () -> String =
                            { "Loaded bitmap for ${fileInfo.name}, null?:${result == null}" }
                    }

                    override fun onFailure() {
                        // A failed load falls back to null, so the type icon stays visible.
                        thumbnail = null
                        // Log message is built but never emitted
                        val logMessage: () -> String = { "Failed loading bitmap for ${fileInfo.name}" }
                    }
                })
        }
        // also returns the bitmap when it is non-null, so the elvis branch runs PlaceholderImage
        // only when no thumbnail is held.
        thumbnail?.also {
            Image(
                it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .height(
                        dimensionResource(com.torbelix.android.ui.R.dimen.av_image_size)
                    )
                    .width(dimensionResource(com.torbelix.android.ui.R.dimen.av_image_size)),
                Alignment.CenterStart
            )
        } ?: PlaceholderImage(fileInfo)
    } else {
        // When selected, the checkmark replaces the image outright and no thumbnail load is
        // requested.
        Checkbox()
    }
}

/**
 * Fixed-height row whose text color follows selection: surface on a selected row, shown over the
 * accent background that ListItemMvFile sets.
 */
@Composable
internal fun MvFile(fileInfo: FileInfo, selected: Boolean) {
    Row(
        Modifier
            .height(
                dimensionResource(com.torbelix.android.ui.R.dimen.av_file_row_height)
            )
            .fillMaxWidth()
            .padding(
                start = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_row_padding_horizontal),
                top = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_row_padding_top),
                end = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_row_padding_horizontal),
                bottom = dimensionResource(com.torbelix.android.ui.R.dimen.av_file_row_padding_bottom)
            ),
        Arrangement.Start
    ) {
        // The image comes first so it sits at the start; FileDetails, given fillMaxWidth, takes
        // the width left over.
        FileThumbnail(fileInfo = fileInfo, selected)

        FileDetails(
            fileInfo = fileInfo,
            textColor = if (selected) ASBTheme.colors.surface else ASBTheme.colors.onBackgroundSecondary
        )
    }
}

/**
 * The icon comes from the same name-based file type that FileThumbnail uses for its hasThumbnail
 * check.
 */
@Composable
internal fun PlaceholderImage(fileInfo: FileInfo) {
    Image(
        painter = painterResource(FileInfo.getFileType(fileInfo.name).iconResource),
        contentDescription = null,
        modifier = Modifier
            .height(dimensionResource(com.torbelix.android.ui.R.dimen.av_image_size))
            .width(dimensionResource(com.torbelix.android.ui.R.dimen.av_image_size)),
        Alignment.CenterStart
    )
}

@Composable
internal fun ListItemMvFile(
    fileInfo: FileInfo,
    selected: Boolean,
    onClick: (fileInfo: FileInfo, selected: Boolean) -> Unit
) {
    // Accent marks a selected row; unselected rows use the normal background.
    val background =
        if (selected) ASBTheme.colors.accent
        else ASBTheme.colors.background
    // clickable sits on the whole column, so a tap on the divider also counts as a click on the
    // row.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable {
                // Reports the current selected value, not a toggled one; the caller decides the
                // new state and passes it back in.
                onClick(fileInfo, selected)
            }
            .background(background),
        Arrangement.Top,
    ) {
        MvFile(fileInfo, selected)

        // The divider sits under each row at full width, separating one entry from the next.
        Divider(
            color = ASBTheme.colors.onBackgroundExtraLight
        )
    }
}
