/*
 * Shows a modal bottom sheet that displays progress over the caller's screen content, which it
 * passes to the shared BottomSheet with the given sheet state. The sheet's own content comes from
 * a file-level lambda that draws the progress logo.
 */
package com.torbelix.android.composables.commons.bottomsheets

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.R

/**
 * Kept as a value, so sheets built here draw the same ProgressLogo.
 */
internal val ProgressBottomSheetContent: @Composable () -> Unit = {
    ProgressLogo()
}

/** Progress information bottom sheet.  */
@Composable
fun ProgressBottomSheet(
    progressSheetState: ModalBottomSheetState,
    messageRes: Int,
    titleRes: Int? = null,
    header: (@Composable () -> Unit)? = {},
    content: @Composable () -> Unit,
) {
    // Rounds the sheet with the bottom_sheet_corner_radius dimension and passes the header through
    // unchanged, so a null header reaches BottomSheet as null.
    BottomSheet(
        sheetState = progressSheetState,
        radiusId = R.dimen.bottom_sheet_corner_radius,
        sheetContent = { ProgressBottomSheetContent(messageRes, titleRes) },
        header = header,
        content = { content() },
    )
}
