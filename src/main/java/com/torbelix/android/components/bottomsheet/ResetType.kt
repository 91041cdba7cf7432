package com.torbelix.android.components.bottomsheet

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.commons.bottomsheets.ProgressBottomSheetContent
import com.torbelix.android.ui.R

/** Shown while the browser is reset or its defaults restored, after the user confirmed; no actions. */
class ResetType : BottomSheetType {
    override fun getListener(): BottomSheetListener? = null

    @Composable
    override fun SheetContent() {
        ProgressBottomSheetContent(messageRes = R.string.progress_reset)
    }
}
