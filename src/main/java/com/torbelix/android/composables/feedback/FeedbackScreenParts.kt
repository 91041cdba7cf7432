/*
 * Helpers for the feedback screen: a back button that first dismisses an open bottom sheet, a
 * snackbar slot bound to a fixed host, and a suspending send step. The snackbar lambda ignores the
 * host it is given and always uses the captured one. The send step turns the view model's success
 * and failure callbacks into one Boolean. It then either marks the form as sent or reports the
 * failure in a snackbar.
 */
package com.torbelix.android.composables.feedback

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.Navigation
import com.avast.android.secure.browser.feedback.FeedbackManager
import com.avast.android.secure.browser.feedback.FeedbackViewModel
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Back arrow: closes the sheet when it is shown, else leaves the screen. */
@OptIn(ExperimentalMaterialApi::class)
internal fun feedbackScreenNavigation(sheetState: ModalBottomSheetState): @Composable () -> Unit = {
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    IconButton(onClick = {
        if (sheetState.isVisible) scope.launch { sheetState.hide() }
        else Navigation.findNavController(view).navigateUp()
    }) {
        Icon(Icons.Filled.ArrowBack, stringResource(R.string.back), tint = ASBTheme.colors.onSurface)
    }
}

/** Snackbar host of the screen, always on the screen's own [hostState]. */
internal fun feedbackScreenSnackbar(hostState: SnackbarHostState): @Composable (SnackbarHostState) -> Unit =
    { CustomSnackBarHost(hostState) }

/**
 * Sends the form. On success [sending] is set (it opens the sheet) and [onDone] runs; on failure
 * a snackbar tells the user.
 */
internal suspend fun MutableState<TextFieldValue>.FeedbackSendClick(
    message: MutableState<TextFieldValue>,
    firstName: MutableState<TextFieldValue>,
    lastName: MutableState<TextFieldValue>,
    viewModel: FeedbackViewModel,
    context: Context,
    snackbarHostState: SnackbarHostState,
    onDone: () -> Unit,
    sending: MutableState<Boolean>
) {
    // The receiver's text fills the first field, followed by message, first name and last name in
    // that order.
    val data = FeedbackManager.FeedbackData(value.text, message.value.text, firstName.value.text, lastName.value.text)
    // Exactly one callback may run, and only once. A second resume throws IllegalStateException,
    // and if neither runs the caller stays suspended. This wait does not react to cancellation.
    val sent = suspendCoroutine { cont -> viewModel.sendFeedback(data, { cont.resume(true) }, { cont.resume(false) }) }
    if (sent) {
        // Setting sending before onDone means the sheet state has already changed when onDone
        // runs.
        sending.value = true
        onDone()
    } else {
        // showSnackbar suspends until the snackbar is dismissed, so on failure this function
        // returns only after that.
        snackbarHostState.showSnackbar(context.getString(R.string.contact_form_send_failed))
    }
}
