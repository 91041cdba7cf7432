package com.torbelix.android.components.bottomsheet

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.commons.bottomsheets.ProgressBottomSheetContent
import com.torbelix.android.ui.R

/** Shown while a confirmed PIN is stored and the encrypted data is keyed anew; no actions. */
class PinProgressType : BottomSheetType {
    override fun getListener(): BottomSheetListener? = null

    @Composable
    override fun SheetContent() {
        ProgressBottomSheetContent(messageRes = R.string.progress_change_pincode)
    }
}
