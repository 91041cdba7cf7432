/*
 * Shows a screen where the user types a code and confirms it. A lazy list inside a collapsing app
 * bar shows a message about the user's email, a code field with help text, a confirm button and an
 * open-email link. Each edit to the field goes to the view model through `onLoginCodeChange` and
 * `onLoginCodeErrorChange`. The view model's code and error flows then feed the field's value and
 * the button's enabled state. The caller supplies the two click callbacks and `isLoading`, which
 * disables the button and pauses re-validation.
 */
package com.torbelix.android.composables.myaccount.auth

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torbelix.android.composables.commons.ClickableText
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.fragments.main.settings.myaccount.auth.AuthViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.authType
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * `viewModel` defaults to the `AuthViewModel` held by the current `ViewModelStoreOwner`, so a
 * caller using the same owner shares that instance. `isLoading` is a plain parameter, so the
 * screen recomposes with new button state only when the caller passes a new value.
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun ConfirmAccountScreen(
    viewModel: AuthViewModel = viewModel(),
    onClickConfirmEmail: () -> Unit,
    onClickOpenEmail: () -> Unit,
    isLoading: Boolean,
) {
    CollapsingAppBarScreen(title = stringResource(R.string.settings_my_account)) {
        val localConfiguration = LocalConfiguration.current
        // The result only chooses between the landscape and regular horizontal padding below.
        val isLandscape = checkLandscapeOrientation(configuration = localConfiguration)

        // Providing null for the overscroll configuration switches off the list's overscroll
        // effect for everything inside this block.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // Start and end padding use the same dimension, so the content stays centred in either
            // orientation.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(
                        start = if (isLandscape) dimensionResource(R.dimen.auth_padding_landscape) else dimensionResource(
                            R.dimen.auth_padding
                        ),
                        end = if (isLandscape) dimensionResource(R.dimen.auth_padding_landscape) else dimensionResource(
                            R.dimen.auth_padding
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer and the next one are identical, so the text starts two
                // `auth_spacing` gaps below the app bar.
                item {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.auth_spacing)))
                }
                item {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.auth_spacing)))
                }
                // The email is shown only when `emailError` is not true (null or false) and
                // `email` is neither null nor empty. For example, a null email becomes "", which
                // fails the check, so the placeholder string is used instead.
                item {
                    Text(
                        text = stringResource(
                            R.string.auth_confirm_body_email,
                            if (viewModel.emailError != true && (viewModel.email ?: "") != "") viewModel.email!! else stringResource(
                                R.string.auth_confirm_your_email_placeholder
                            )
                        ),
                        color = ASBTheme.colors.onBackground,
                        textAlign = TextAlign.Center
                    )
                }
                item {
                    // Both values are read with `by`, so a new emission from either flow
                    // recomposes this item.
                    val loginCodeError by viewModel.loginCodeErrorStateFlow.collectAsStateLifecycleAware()
                    val loginCode by viewModel.loginCodeStateFlow.collectAsStateLifecycleAware()

                    // Re-validate the current code whenever no request is running
                    if (!isLoading)
                        // This runs during composition, not in an effect, so it repeats on every
                        // recomposition of this item while `isLoading` is false. The error flow
                        // therefore follows the current code even if the code changed without an
                        // edit in this field.
                        viewModel.onLoginCodeErrorChange(loginCode)

                    val keyboardController = LocalSoftwareKeyboardController.current

                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The field is controlled: it shows `loginCode` from the flow, so typed
                        // text appears only after `onLoginCodeChange` makes the flow emit it. Each
                        // edit also re-checks the error with the new text, so the button state
                        // follows every keystroke.
                        TextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = dimensionResource(R.dimen.auth_spacing),
                                    bottom = dimensionResource(R.dimen.auth_margin)
                                ),
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = ASBTheme.colors.onBackground,
                                backgroundColor = ASBTheme.colors.background,
                                cursorColor = ASBTheme.colors.accent,
                                focusedIndicatorColor = ASBTheme.colors.accent,
                                unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                                trailingIconColor = Color.Red,
                                focusedLabelColor = ASBTheme.colors.onBackground,
                                unfocusedLabelColor = ASBTheme.colors.onBackground
                            ),
                            label = {
                            },
                            keyboardOptions = KeyboardOptions(
                                autoCorrect = false,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                            singleLine = true,
                            value = loginCode,
                            onValueChange = {
                                viewModel.onLoginCodeChange(it)
                                viewModel.onLoginCodeErrorChange(it)
                            }
                        )
                        // The help text is aligned to the column's start and indented by the
                        // helper margin, so it sits under the left edge of the field.
                        Text(
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(start = dimensionResource(R.dimen.auth_helper_margin)),
                            text = stringResource(R.string.auth_input_activationcode_help),
                            color = ASBTheme.colors.onBackgroundSecondary,
                            style = authType.h2
                        )
                        // The button is enabled only when nothing is loading and `loginCodeError`
                        // is false. For example, `isLoading` = false with `loginCodeError` = true
                        // leaves it disabled. The IME Done action only hides the keyboard, so this
                        // button is the only way to confirm. On click, the caller's callback runs
                        // first and then the keyboard is hidden.
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.auth_side_v)),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = ASBTheme.colors.brand,
                                disabledBackgroundColor = ASBTheme.colors.onBackgroundDisabled
                            ),
                            enabled = !isLoading && !loginCodeError,
                            onClick = {
                                onClickConfirmEmail.invoke()
                                keyboardController?.hide()
                            },
                        ) {
                        }
                    }
                }
                item {
                    // The arguments are positional, and the last one is the caller's
                    // `onClickOpenEmail`, passed straight through.
                    ClickableText(
                        R.string.myaccount_native_auth_open_email,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.auth_padding)),
                        Alignment.CenterHorizontally,
                        authType.h1,
                        ASBTheme.colors.onBackground,
                        TextDecoration.None,
                        true,
                        Modifier.fillMaxWidth(),
                        onClickOpenEmail
                    )
                }
            }
        }
    }
}
