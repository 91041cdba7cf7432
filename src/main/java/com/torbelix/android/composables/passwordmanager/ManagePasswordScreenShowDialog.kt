/*
 * Each invoke returns a new Boolean Compose state starting at false, so callers must remember it.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ManagePasswordScreenShowDialog : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
