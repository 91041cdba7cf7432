/*
 * Sets a shared Compose flag to true to show the controls and never resets it.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState

private class ShowControlsAction(
    private val showControlsState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showControlsState.value = true
    }
}
