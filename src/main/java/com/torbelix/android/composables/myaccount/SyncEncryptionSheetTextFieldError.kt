package com.torbelix.android.composables.myaccount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial error state of the SyncEncryptionSheet text field.
internal object SyncEncryptionSheetTextFieldError :
    () -> MutableState<Boolean> {
    /**
     * Each call returns a new MutableState that starts at false, so separate callers never share
     * one error flag.
     */
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
