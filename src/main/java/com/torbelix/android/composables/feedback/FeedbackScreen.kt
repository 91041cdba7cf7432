/*
 * Builds a Compose feedback form made of a themed text-field composable and a screen composable
 * that owns the form state. FeedbackScreen keeps four saveable text values, a focus requester for
 * each field, a sheet flag, and bottom-sheet and snackbar state. It hands all of these to
 * feedbackScreenBody and invokes the content that call returns inside a window-insets provider. A
 * LaunchedEffect keyed on the sheet flag calls feedbackScreenSheetEffect whenever the flag
 * changes, and a preview renders the screen in the app theme.
 */
package com.torbelix.android.composables.feedback

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.avast.android.secure.browser.feedback.FeedbackViewModel
import com.google.accompanist.insets.ProvideWindowInsets
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.feedbackType

/**
 * Renders one full-width themed TextField inside a padded Column, passing the value, change
 * callback, keyboard options and focus requester straight through. The caller owns the text state
 * and the focus requester.
 */
@ExperimentalComposeUiApi
@Composable
fun FeedbackField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    style: TextStyle = feedbackType.body1,
    label: String,
    singleLine: Boolean,
    imeAction: ImeAction,
    focusRequester: FocusRequester,
    keyboardType: KeyboardType,
    keyboardActions: KeyboardActions,
    testTag: String = "feedback_field"
) {
    // Drag handles use the accent color, and the selection highlight uses the same accent at 0.4
    // alpha (40% opaque), so selected text stays legible over it.
    val selectionColors =
        TextSelectionColors(
            handleColor = ASBTheme.colors.accent,
            backgroundColor = ASBTheme.colors.accent.copy(alpha = 0.4f)
        )

    // The outer Column gets the plain test tag and the inner field gets a suffixed tag, so tests
    // can target the container and the input separately.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.feedback_field_horizontal_padding))
                .testTag(testTag),
        verticalArrangement = Arrangement.Top
    ) {
        // TextField reads its selection colors from LocalTextSelectionColors, so this provider
        // applies the custom colors to this field only. Without it, the field falls back to the
        // theme's default selection colors.
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
            // With the default tag "feedback_field", the input is tagged "feedback_field_value".
            // The focusRequester modifier must be attached before anyone calls requestFocus on
            // that requester, because Compose throws if the requester is not attached to a node.
            TextField(
                value,
                onValueChange,
                modifier =
                    Modifier
                        .focusRequester(focusRequester)
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.feedback_text_field_vertical_padding))
                        .testTag("${testTag}_value"),
                textStyle = style,
                label = { Text(label) },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = imeAction
                    ),
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                colors =
                    TextFieldDefaults.textFieldColors(
                        textColor = ASBTheme.colors.onBackground,
                        backgroundColor = ASBTheme.colors.background,
                        cursorColor = ASBTheme.colors.accent,
                        focusedIndicatorColor = ASBTheme.colors.accent,
                        unfocusedIndicatorColor = ASBTheme.colors.onBackgroundSecondary,
                        focusedLabelColor = ASBTheme.colors.accent,
                        unfocusedLabelColor = ASBTheme.colors.onBackgroundSecondary
                    )
            )
        }
    }
}

/**
 * The model defaults to viewModel(), which is scoped to the nearest ViewModelStoreOwner, so the
 * form shares one model instance with that owner.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun FeedbackScreen(
    model: FeedbackViewModel = viewModel(),
    popBackStack: () -> Unit
) {
    // TextFieldValue.Saver saves both the text and the selection, so entries survive configuration
    // changes. Each value is wrapped in a MutableState that the body can read and write.
    val firstName =
        rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    val lastName =
        rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    val email =
        rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    val help =
        rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }

    // The flag uses plain remember rather than rememberSaveable, so it returns to false when the
    // activity is recreated.
    val showSheet = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    // Each requester is remembered so the same instance stays bound to its field across
    // recompositions.
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    val emailFocusRequester = remember { FocusRequester() }
    val helpFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, and only the sheet effect or the body receives its state to change
    // it.
    val modalSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val snackHostState = remember { SnackbarHostState() }

    // With insets animations enabled, the IME insets animate along with the keyboard.
    // feedbackScreenBody returns content, and the trailing () invokes it in place.
    ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
        feedbackScreenBody(
            modalSheetState,
            snackHostState,
            firstName,
            firstNameFocusRequester,
            lastName,
            lastNameFocusRequester,
            email,
            emailFocusRequester,
            help,
            helpFocusRequester,
            keyboardController,
            focusManager,
            model,
            coroutineScope,
            context,
            popBackStack,
            showSheet
        )()
    }

    // The effect runs once on first composition with the flag false. After that, each change of
    // showSheet.value cancels the previous coroutine and starts a new one.
    LaunchedEffect(showSheet.value) { feedbackScreenSheetEffect(coroutineScope, showSheet, modalSheetState) }
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Preview
@Composable
fun FeedbackScreenPreview() {
    // The preview gets its model from the default viewModel() and uses a no-op back action.
    ASBTheme { FeedbackScreen(popBackStack = {}) }
}
