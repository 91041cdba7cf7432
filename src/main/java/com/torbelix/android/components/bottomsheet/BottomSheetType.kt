package com.torbelix.android.components.bottomsheet

import androidx.compose.runtime.Composable

/** A kind of bottom sheet: its content and the listener told of its outcome. */
interface BottomSheetType {
    fun getListener(): BottomSheetListener?

    @Composable
    fun SheetContent()
}
