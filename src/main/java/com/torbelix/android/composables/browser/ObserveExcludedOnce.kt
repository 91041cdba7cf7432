/*
 * Returns a suspend block that, when run, launches a collector in the given scope rather than its
 * receiver scope, copying excluded-once values into a Compose state.
 */
package com.torbelix.android.composables.browser

import androidx.compose.runtime.MutableState
import com.torbelix.android.fragments.main.antitrack.AtViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Forwards the excluded-once values to [state] up to and including the first `false`.
 */
private fun observeExcludedOnce(
    scope: CoroutineScope,
    model: AtViewModel,
    state: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    scope.launch {
        model.isExcludedOnce
            .transformWhile { isExcludedValue ->
                emit(isExcludedValue)
                // A true result keeps collecting; false ends the flow once written to the state,
                // so the launched job then completes.
                isExcludedValue
            }
            .collect { state.value = it }
    }
}
