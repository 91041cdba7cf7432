/*
 * On focus gain, launches a coroutine asking the BringIntoViewRequester to scroll its element into
 * view.
 */
package com.torbelix.android.composables.dns

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class FocusBringIntoViewHandler(
    private val scope: CoroutineScope,
    private val requester: BringIntoViewRequester
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) =
        if (state.isFocused) {
            // bringIntoView suspends, hence the launch in the supplied scope.
            scope.launch { requester.bringIntoView() }
            Unit
        } else Unit
}
