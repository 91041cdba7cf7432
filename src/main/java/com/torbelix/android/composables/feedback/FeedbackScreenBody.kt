/*
 * Builds the feedback screen as a composable lambda that takes all form state from the caller: the
 * text fields, focus requesters, keyboard, coroutine scope and the sending flag. It only wires
 * them into a collapsing app bar layout. The sheet state goes to the navigation icon builder, and
 * the snackbar host state is shared by the snackbar slot and the content builder.
 */
package com.torbelix.android.composables.feedback

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.avast.android.secure.browser.feedback.FeedbackViewModel
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.ui.R as AppResources
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a lambda instead of drawing the UI, so calling this only captures the arguments; nothing
 * renders until the returned lambda runs inside a composition.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
internal fun feedbackScreenBody(
    sheetState: ModalBottomSheetState,
    snackbarHostState: SnackbarHostState,
    fname: MutableState<TextFieldValue>,
    fnameRequester: FocusRequester,
    lname: MutableState<TextFieldValue>,
    lnameRequester: FocusRequester,
    email: MutableState<TextFieldValue>,
    emailRequester: FocusRequester,
    msg: MutableState<TextFieldValue>,
    msgRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
    focus: FocusManager,
    viewModel: FeedbackViewModel,
    scope: CoroutineScope,
    context: Context,
    onDone: () -> Unit,
    sending: MutableState<Boolean>,
) = @Composable {
    // Providing null for the overscroll configuration turns off the overscroll effect for
    // everything inside this block.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    ) {
        // Arguments to feedbackScreenContent are positional, so their order, with
        // snackbarHostState after scope, must match its parameter list.
        CollapsingAppBarScreen(
            title = stringResource(AppResources.string.contact_form_title),
            navigationIcon = feedbackScreenNavigation(sheetState),
            snackbarHost = feedbackScreenSnackbar(snackbarHostState),
            content = feedbackScreenContent(
                fname, fnameRequester, lname, lnameRequester,
                email, emailRequester, msg, msgRequester,
                keyboard, focus, viewModel, scope,
                snackbarHostState, context, onDone, sending
            )
        )
    }
}
