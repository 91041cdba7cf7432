/*
 * Builds the edit screen for one saved login: a username field, a password field, an app bar and a
 * delete confirmation dialog. ManagePasswordScreen keeps the field values, error flags and dialog
 * flag as Compose state seeded from the view model's passwordForm, and hands them to the app bar.
 * ManagePasswordAccountField draws either field, switching keyboard type, IME action, masking and
 * focus target on isPassword. Next in the username field moves focus to the password field, and
 * Done hides the keyboard. Confirming the dialog calls deletePasswordForm and then popBackStack.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.managePasswordType

/**
 * The caller owns the text: each edit goes to onInputChange, and the field shows only the input
 * passed back in. passwordFocusRequester is needed even when isPassword is false, because the
 * username field's Next action requests it.
 */
@Composable
fun ManagePasswordAccountField(
        input: TextFieldValue,
        emailFocusRequester: FocusRequester,
        passwordFocusRequester: FocusRequester,
        onInputChange: (TextFieldValue) -> Unit,
        isPassword: Boolean = false,
        copyField: (String) -> Unit,
        isError: Boolean
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Survives recreation and starts false, so a password field opens masked. The state holder
    // itself, not its value, goes to the decoration.
    val passwordVisible = rememberSaveable { mutableStateOf(false) }

    // Written by this field's focus events and read by the decoration's underline. It is not saved,
    // so it starts false after recreation.
    val hasFocus = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Selection handles use the accent colour, and selected text gets the accent at 40% alpha.
    // These colours are provided only around this field.
    val customSelectionColors =
            TextSelectionColors(
                    handleColor = ASBTheme.colors.accent,
                    backgroundColor = ASBTheme.colors.accent.copy(alpha = 0.4f)
            )
    CompositionLocalProvider(LocalTextSelectionColors provides customSelectionColors) {
        BasicTextField(
                value = input,
                onValueChange = onInputChange,
                modifier =
                        Modifier.padding(
                                        start = dimensionResource(R.dimen.pass_manager_hpadding),
                                        top = dimensionResource(R.dimen.pass_manager_large_hpadding),
                                        end = dimensionResource(R.dimen.pass_manager_hpadding),
                                        bottom = 0.dp
                                )
                                .fillMaxWidth()
                                .focusRequester(if (!isPassword) emailFocusRequester else passwordFocusRequester)
                                .onFocusEvent { hasFocus.value = it.isFocused },
                textStyle = managePasswordType.body1.copy(color = ASBTheme.colors.onBackground),
                keyboardOptions =
                        KeyboardOptions(
                                keyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Email,
                                imeAction = if (isPassword) ImeAction.Done else ImeAction.Next
                        ),
                keyboardActions =
                        KeyboardActions(
                                onDone = { keyboardController?.hide() },
                                onNext = { passwordFocusRequester.requestFocus() }
                        ),
                singleLine = true,
                visualTransformation =
                        if (isPassword) {
                            // A password field shows plain text only while passwordVisible is true
                            // and is masked otherwise. A non-password field is never masked.
                            if (passwordVisible.value) VisualTransformation.None
                            else PasswordVisualTransformation()
                        } else VisualTransformation.None,
                cursorBrush = SolidColor(ASBTheme.colors.onSurfaceSecondary)
        ) { innerTextField ->
            ManagePasswordAccountFieldDecoration(
                    innerTextField,
                    passwordVisible,
                    isPassword,
                    isError,
                    copyField,
                    input,
                    context,
                    hasFocusState = hasFocus
            )
        }
    }
}

@Composable
fun ManagePasswordScreen(
        model: PasswordManagerViewModel = viewModel(),
        popBackStack: () -> Unit,
) {
    // The initializer runs only on first composition. A null form or null username gives an empty
    // field, and later changes to model.passwordForm do not reset it. TextFieldValue.Saver keeps
    // both the text and the selection across recreation.
    val emailInput =
            rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(model.passwordForm?.usernameValue ?: ""))
            }
    val passwordInput =
            rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(model.passwordForm?.passwordValue ?: ""))
            }
    // Survives recreation, so an open delete dialog reappears. The only writes shown here set it
    // false.
    var showDialog = rememberSaveable { mutableStateOf(false) }
    // Not saved, so both error flags reset to false after recreation.
    val emailIsError = remember { mutableStateOf(false) }
    val passwordIsError = remember { mutableStateOf(false) }
    val scaffoldState = remember { SnackbarHostState() }
    // Despite its name, this holds a coroutine scope tied to this composition, which is passed to
    // the app bar.
    val context = rememberCoroutineScope()
    val view = LocalView.current

    // Providing null turns off Material's elevation overlay tint for the app bar's surfaces.
    CompositionLocalProvider(LocalElevationOverlay provides null) {
        // The arguments are positional, so their order must match the app bar's parameters. The
        // function returns a composable lambda, which the trailing () invokes at once.
        ManagePasswordScreenAppBar(
                showDialog,
                scaffoldState,
                model,
                emailInput,
                passwordInput,
                emailIsError,
                view,
                context,
                passwordIsError,
                popBackStack
        )()
    }

    // Dismissing or choosing the negative button only closes the dialog. The positive button
    // leaves the flag set, because the screen is popped right after the deletion call.
    if (showDialog.value) {
        ManagePasswordDeleteDialog(
                onDismiss = { showDialog.value = false },
                onNegativeClick = { showDialog.value = false },
                onPositiveClick = {
                    model.deletePasswordForm()
                    popBackStack()
                }
        )
    }
}
