package com.torbelix.android.components.bottomsheet

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.myaccount.SignOutBottomSheetContent

/**
 * Sign out bottom sheet type; the content depends on whether synchronization is enabled.
 */
class SignOutType(private val listener: BottomSheetListener, val isSyncOn: Boolean) :
    BottomSheetType {
    override fun getListener(): BottomSheetListener {
        return listener
    }

    @Composable
    override fun SheetContent() {
        // Both callbacks are method references on the listener that getListener returns, so
        // closing and confirming reach that same listener.
        SignOutBottomSheetContent(isSyncOn, listener::onDismissAction, listener::onPositiveAction)
    }
}
