package com.torbelix.android.composables.commons.bottomsheets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Confirm bottomSheet passing the bottomSheet metrics.
 *
 * @param sheetState Sheet metrics.
 * @param titleRes Title for the dialog.
 * @param messageRes Message for the dialog.
 * @param confirmRes Confirm message for the dialog.
 * @param contentDescriptionRes Accessibility.
 * @param onConfirm Callback for when positive button has been clicked.
 * @param onCancel Callback for when cancel button has been clicked.
 * @param content Content of the bottomSheet.
 */
@Composable
fun ConfirmBottomSheet(
    sheetState: ModalBottomSheetState,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes confirmRes: Int,
    @StringRes contentDescriptionRes: Int? = null,
    @DrawableRes iconRes: Int = R.drawable.ic_empty,
    tint: Color = ASBTheme.colors.onBackground,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // The screen content passes through unchanged, and the confirm layout fills the sheet slot.
    // Arguments go by position, so their order must match ConfirmBottomSheetContent's parameters;
    // swapping the same-typed Int ids would still compile. The callbacks default to no-ops, so
    // leaving one out gives a button that does nothing.
    BottomSheet(
        sheetState = sheetState,
        paddingRes = R.dimen.custom_dialog_padding_half,
        content = content,
        sheetContent = {
            ConfirmBottomSheetContent(
                titleRes,
                messageRes,
                confirmRes,
                contentDescriptionRes,
                iconRes,
                tint,
                onConfirm,
                onCancel
            )
        }
    )
}
