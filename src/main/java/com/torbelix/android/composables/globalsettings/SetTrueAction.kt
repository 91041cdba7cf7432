package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.MutableState

// Sets the given state to true when invoked.
internal class SetTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Calling again leaves it true. Nothing here sets it back to false.
        state.value = true
    }
}
