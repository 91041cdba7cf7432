/*
 * Lays out the form for one saved login inside a full-size, vertically scrolling column. It shows
 * a header, a single-line site URL, a username field, a password field and a Cancel/Save row. The
 * caller owns the text and error states. Each field reads them during composition, so a change
 * recomposes the form, and edits go through a remembered text-change handler tied to that field's
 * pair of states. Copy, Cancel and Save are delegated to separate handler classes that get the
 * view model, view, context, scope or snackbar host they need.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.passwordmanager

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.passwordManagerType as PasswordManagerType
import kotlinx.coroutines.CoroutineScope

/**
 * Arguments come from ManagePasswordScreenAppBar in a different order; that call uses named
 * parameters, so the order does not matter.
 */
internal class ManagePasswordScreenContent(
    val viewModel: PasswordManagerViewModel,
    val usernameState: MutableState<TextFieldValue>,
    val passwordState: MutableState<TextFieldValue>,
    val usernameErrorState: MutableState<Boolean>,
    val view: View,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val passwordErrorState: MutableState<Boolean>,
    val onSaveCallback: () -> Unit
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Shared by both account fields to move focus between them
            val firstFocusRequester = remember { FocusRequester() }
            // remember keeps both requesters the same across recompositions, so the focus link
            // between the two fields is not rebuilt on each state change.
            val secondFocusRequester = remember { FocusRequester() }
            // Read during composition and handed to both copy handlers together with view.
            val context = LocalContext.current
            GlobalHeader(
                modifier = Modifier,
                resString = R.string.pass_manager_site,
                textStyle = PasswordManagerType.subtitle2,
                textColor = ASBTheme.colors.onBackgroundSecondary,
                paddingTop = dimensionResource(R.dimen.pass_manager_padding_small),
                paddingStart = dimensionResource(R.dimen.pass_manager_hpadding)
            )
            // Falls back to an empty string when there is no form or its URL is null; a longer URL
            // is cut to one line with an ellipsis.
            Text(
                text = viewModel.passwordForm?.url ?: "",
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.pass_manager_hpadding),
                    end = dimensionResource(R.dimen.pass_manager_hpadding),
                    top = dimensionResource(R.dimen.manage_pass_text_header_top_padding)
                ),
                color = ASBTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PasswordManagerType.body1
            )
            // Username field, with no isPassword argument. Unlike onInputChange, the copy handlers
            // here and below are not remembered, so each recomposition creates a fresh instance.
            ManagePasswordAccountField(
                input = usernameState.value,
                emailFocusRequester = firstFocusRequester,
                passwordFocusRequester = secondFocusRequester,
                onInputChange = remember(usernameState) {
                    // Keyed on the state object, so the handler survives text edits and is
                    // recreated only if the caller passes a different MutableState.
                    ManagePasswordScreenTextChange(usernameState, usernameErrorState)
                },
                copyField = ManagePasswordCopyHandler(viewModel, view, context, scope, snackbarHostState)::invoke,
                isError = usernameErrorState.value
            )
            // Uses the same focus pair as the username field, but sets isPassword and uses the
            // masked copy handler instead of the plain one.
            ManagePasswordAccountField(
                input = passwordState.value,
                emailFocusRequester = firstFocusRequester,
                passwordFocusRequester = secondFocusRequester,
                onInputChange = remember(passwordState) {
                    ManagePasswordScreenTextChange(passwordState, passwordErrorState)
                },
                isPassword = true,
                copyField = ManagePasswordMaskedCopyHandler(viewModel, view, context, scope, snackbarHostState)::invoke,
                isError = passwordErrorState.value
            )
            // Buttons are pushed to the end, and Cancel gets extra end padding to set it apart
            // from Save.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.pass_manager_vertical_separator),
                        end = dimensionResource(R.dimen.pass_manager_hpadding)
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel is given onSaveCallback too, not a separate cancel callback.
                TextButton(
                    onClick = CancelHandler(viewModel, onSaveCallback)::invoke,
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.pass_manager_large_hpadding)),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.pass_manager_btn_radius))
                ) {
                    Text(text = "Cancel", style = PasswordManagerType.button)
                }
                // GreenRippleTheme applies only to the Save button inside this provider; Cancel
                // keeps the surrounding ripple theme.
                CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                    // A SaveButtonClick instance is passed as onClick itself, so it must be a ()
                    // -> Unit; it receives both text states and both error states.
                    Button(
                        onClick = SaveButtonClick(
                            viewModel,
                            onSaveCallback,
                            usernameState,
                            usernameErrorState,
                            passwordState,
                            passwordErrorState
                        ),
                        shape = CircleShape
                    ) {
                        Text(text = "Save", style = PasswordManagerType.button)
                    }
                }
            }
        }
    }
}
