package com.torbelix.android.composables.commons.bottomsheets

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope

import com.torbelix.android.logic.system.NetworkCenter
import com.torbelix.android.ui.R
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.launch

/**
 * Shows a "no network" bottom sheet around [content] while
 * [NetworkCenter] reports no connection.
 *
 * [onShow] is called before the sheet is shown on connection loss,
 * [onHide] before it is hidden while connected.
 */
@Composable
fun NetworkBottomSheet(
    onHide: () -> Unit = {},
    onShow: () -> Unit = {},
    content: @Composable (() -> Unit)
) {
    val connected = NetworkCenter.isConnectedFlow().collectAsStateLifecycleAware()
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // The click handler is not suspending, so hide() needs this composition-bound scope.
    val scope = rememberCoroutineScope()
    // Dismissing via confirm leaves the connection state unchanged, so the sheet stays hidden
    // until the connection returns and drops again.
    ConfirmBottomSheet(
        sheetState = state,
        titleRes = R.string.snack_error_no_network,
        messageRes = R.string.snack_error_check_connection,
        confirmRes = R.string.okay,
        onConfirm = { scope.launch { state.hide() } },
        content = content
    )
    // Keyed on the connection value, so each change cancels any running show or hide animation and
    // restarts. It also runs on first composition, calling onHide even though the sheet starts
    // hidden.
    LaunchedEffect(connected.value) {
        if (connected.value) {
            onHide()
            state.hide()
        } else {
            onShow()
            state.show()
        }
    }
}
