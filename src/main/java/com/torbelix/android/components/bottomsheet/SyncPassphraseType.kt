/*
 * Shows the critical-colored "sync not working" confirmation sheet, whose single button forwards
 * to the listener's positive action.
 */
package com.torbelix.android.components.bottomsheet

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.commons.bottomsheets.ConfirmBottomSheetContent
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Sync passphrase not working bottom sheet type.
 */
class SyncPassphraseType(private val listener: BottomSheetListener) : BottomSheetType {
    override fun getListener(): BottomSheetListener = listener

    @Composable
    override fun SheetContent() {
        // No dismiss callback is passed here, unlike the sign-out sheet, so the positive click is
        // the only path from this content to the listener.
        ConfirmBottomSheetContent(
            titleRes = R.string.sync_not_working,
            messageRes = R.string.sync_notworking_dialog_body,
            positiveRes = R.string.sync_notworking_dialog_button,
            titleColor = ASBTheme.colors.critical,
            onPositiveClick = { listener.onPositiveAction() }
        )
    }
}
