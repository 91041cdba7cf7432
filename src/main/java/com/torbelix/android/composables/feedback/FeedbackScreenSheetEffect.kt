/*
 * Makes a suspend block that opens the bottom sheet only when sheetShown holds true.
 */
package com.torbelix.android.composables.feedback

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * show() runs in the given scope, not the block's receiver, so cancelling the block leaves it
 * running.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun feedbackScreenSheetEffect(
    scope: CoroutineScope,
    sheetShown: MutableState<Boolean>,
    sheetState: ModalBottomSheetState,
): suspend CoroutineScope.() -> Unit = {
    if (sheetShown.value) scope.launch { sheetState.show() }
    Unit
}
