package com.torbelix.android.composables.dns

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates the initial error state of the DNS editor (no error).
 */
private object DnsEditorErrorState : () -> MutableState<Boolean> {
    /**
     * Each call creates a new state holder that starts at false.
     */
    override fun invoke() = mutableStateOf(false)
}
