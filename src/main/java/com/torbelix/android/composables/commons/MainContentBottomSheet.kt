package com.torbelix.android.composables.commons

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.composables.commons.bottomsheets.BottomSheet
import com.torbelix.android.ui.R

@Composable
fun MainContentBottomSheet(
    type: BottomSheetType?,
    content: @Composable () -> Unit,
) {
    // Create a modal bottom sheet state.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    // When type is null the sheet has no content, so the hidden sheet holds nothing.
    BottomSheet(
        sheetState = state,
        sheetContent = { type?.SheetContent() },
        content = { content() },
        paddingRes = R.dimen.custom_dialog_padding_half,
    )

    // Keyed on type, so a new type cancels a running show or hide and starts again.
    LaunchedEffect(type) {
        if (type != null) {
            // If the dialog type has a value, show the bottom sheet.
            state.show()
        } else {
            // If the dialog type does not have a value, hide the bottom sheet.
            state.hide()
        }
    }
}
