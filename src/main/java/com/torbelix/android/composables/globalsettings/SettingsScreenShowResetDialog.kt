/*
 * Supplies a new reset-dialog visibility state that starts hidden, as a reusable zero-argument
 * function object.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SettingsScreenShowResetDialog : () -> MutableState<Boolean> {

    override fun invoke() = mutableStateOf(false)
}
