/*
 * Builds a feedback form as a Compose column of four text fields (first name, last name, email,
 * message) and a send button. Every field's text and focus target comes from the caller, so the
 * form reads and writes shared state rather than owning it. The keyboard's Next action moves focus
 * down the fields in order, and Done on the message field closes the keyboard. The button is
 * enabled only when all four fields are filled and the email matches Android's address pattern. A
 * click hands all of this state to FeedbackSendClick inside a coroutine in the caller's scope.
 */
package com.torbelix.android.composables.feedback

import android.content.Context
import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.avast.android.secure.browser.feedback.FeedbackViewModel
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.insets.statusBarsPadding
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.feedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The form as a composable lambda; see [FeedbackScreenContent]. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun feedbackScreenContent(
    firstNameState: MutableState<TextFieldValue>,
    firstNameRequester: FocusRequester,
    lastNameState: MutableState<TextFieldValue>,
    lastNameRequester: FocusRequester,
    emailState: MutableState<TextFieldValue>,
    emailRequester: FocusRequester,
    messageState: MutableState<TextFieldValue>,
    messageRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    viewModel: FeedbackViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onDone: () -> Unit,
    sending: MutableState<Boolean>
): @Composable () -> Unit = {
    FeedbackScreenContent(
        firstNameState, firstNameRequester, lastNameState, lastNameRequester, emailState, emailRequester,
        messageState, messageRequester, keyboardController, focusManager, viewModel, scope,
        snackbarHostState, context, onDone, sending
    )()
}

/**
 * Holds the caller's state holders, focus requesters and callbacks. The only state created here is
 * the remembered sendDisabled flag in invoke.
 */
@OptIn(ExperimentalComposeUiApi::class)
private class FeedbackScreenContent(
    private val firstNameState: MutableState<TextFieldValue>,
    private val firstNameRequester: FocusRequester,
    private val lastNameState: MutableState<TextFieldValue>,
    private val lastNameRequester: FocusRequester,
    private val emailState: MutableState<TextFieldValue>,
    private val emailRequester: FocusRequester,
    private val messageState: MutableState<TextFieldValue>,
    private val messageRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val viewModel: FeedbackViewModel,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val onDone: () -> Unit,
    private val sending: MutableState<Boolean>
) {
    /**
     * Lets an instance be called like a composable function. Each recomposition rereads the four
     * text states, so the fields and the button's enabled state follow every edit.
     */
    @Composable
    operator fun invoke() {
        // The explicit height gives the vertically scrolling column a finite size equal to the
        // configuration's screen height. For example, screenHeightDp 640 gives 640.dp. The status
        // bar, navigation bar and IME insets are applied as padding before that height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsWithImePadding()
                .height(LocalConfiguration.current.screenHeightDp.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // The onNext handlers link the requesters in the chain first name → last name → email
            // → message. Each field's requester must match the next field's onNext target, or Next
            // will move focus to the wrong field.
            FeedbackField(
                value = firstNameState.value,
                onValueChange = { firstNameState.value = it },
                label = stringResource(id = R.string.contact_form_first_name),
                keyboardType = KeyboardType.Text,
                singleLine = true,
                imeAction = ImeAction.Next,
                focusRequester = firstNameRequester,
                keyboardActions = KeyboardActions(onNext = { lastNameRequester.requestFocus() }),
                testTag = "first_name_field",
            )
            // Next moves focus to the email field.
            FeedbackField(
                value = lastNameState.value,
                onValueChange = { lastNameState.value = it },
                label = stringResource(id = R.string.contact_form_last_name),
                keyboardType = KeyboardType.Text,
                singleLine = true,
                imeAction = ImeAction.Next,
                focusRequester = lastNameRequester,
                keyboardActions = KeyboardActions(onNext = { emailRequester.requestFocus() }),
                testTag = "last_name_field",
            )
            // KeyboardType.Email only changes the soft keyboard layout. Whether the address is
            // valid is checked separately when sendDisabled is computed.
            FeedbackField(
                value = emailState.value,
                onValueChange = { emailState.value = it },
                label = stringResource(id = R.string.contact_form_email),
                keyboardType = KeyboardType.Email,
                singleLine = true,
                imeAction = ImeAction.Next,
                focusRequester = emailRequester,
                keyboardActions = KeyboardActions(onNext = { messageRequester.requestFocus() }),
                testTag = "email_field",
            )
            // The message field is multi-line and last in the chain. Done hides the keyboard if a
            // controller exists and clears focus instead of moving to another field.
            FeedbackField(
                value = messageState.value,
                onValueChange = { messageState.value = it },
                label = stringResource(id = R.string.contact_form_help),
                style = feedbackType.body2,
                keyboardType = KeyboardType.Text,
                singleLine = false,
                imeAction = ImeAction.Done,
                focusRequester = messageRequester,
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                testTag = "message_field",
            )
            // Starts as true but is overwritten on every composition by the check below, so the
            // initial value never reaches the button.
            val sendDisabled = remember { mutableStateOf(true) }
            sendDisabled.value =    firstNameState.value.text.isEmpty()
                    ||    lastNameState.value.text.isEmpty()
                    ||    emailState.value.text.isEmpty()
                    || !Patterns.EMAIL_ADDRESS.matcher(emailState.value.text).matches()
                    ||    messageState.value.text.isEmpty()
            // When disabled, the button uses the theme's onBackgroundDisabled background instead
            // of the accent colour. The test tag lets UI tests find it.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.feedback_btn_horizontal_padding),
                        vertical = dimensionResource(id = R.dimen.feedback_btn_vertical_padding)
                    )
                    .testTag("send_button"),
                enabled = !sendDisabled.value,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.feedback_btn_radius)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ASBTheme.colors.accent,
                    disabledBackgroundColor = ASBTheme.colors.onBackgroundDisabled
                ),
                onClick = {
                    scope.launch {
                        // Runs inside a coroutine launched in the caller's scope, so the click
                        // handler returns at once. Called as an extension on emailState, it
                        // receives the other three text states, the view model, the context, the
                        // snackbar host, onDone and the sending flag.
                        emailState.FeedbackSendClick(
                            messageState, firstNameState, lastNameState, viewModel,
                            context, snackbarHostState, onDone, sending
                        )
                    }
                }
            ) {
                // The button label comes from a string resource, so it follows the app's
                // localisation.
                Text(
                    text = stringResource(id = R.string.contact_form_send_button)
                )
            }
        }
    }
}
