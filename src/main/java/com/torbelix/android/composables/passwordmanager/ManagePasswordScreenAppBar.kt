/*
 * Builds the manage-password screen: a collapsing top app bar around the form content. The caller
 * builds the class with shared Compose states, a view model, a coroutine scope and a save
 * callback, then calls it as a composable. The action button only sets visibleState to true. The
 * back arrow asks the hosting activity to go back, and the snackbar host shows messages posted to
 * the same SnackbarHostState the content receives. The remaining arguments pass unchanged to
 * ManagePasswordScreenContent, so the bar and the form share one set of field and error states.
 */
package com.torbelix.android.composables.passwordmanager

import android.view.View
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.utils.findActivity
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import kotlinx.coroutines.CoroutineScope

/**
 * Owns no state of its own; every property belongs to the caller, so a write here, such as setting
 * visibleState, is seen by whoever created that state.
 */
internal class ManagePasswordScreenAppBar(
    val visibleState: MutableState<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val viewModel: PasswordManagerViewModel,
    val usernameState: MutableState<TextFieldValue>,
    val passwordState: MutableState<TextFieldValue>,
    val usernameErrorState: MutableState<Boolean>,
    val view: View,
    val scope: CoroutineScope,
    val passwordErrorState: MutableState<Boolean>,
    val onSaveCallback: () -> Unit
) {

    @Composable
    operator fun invoke() {
        CollapsingAppBarScreen(
            title = stringResource(R.string.pass_manager_manage_pass_title),
            actions = { IconButton(onClick = { visibleState.value = true }, content = deleteIcon) },
            navigationIcon = {
                // The back arrow is always shown and navigates back when pressed.
                IconButton(onClick = { view.context.findActivity()?.onBackPressed() }) {
                    // contentDescription is null, so the arrow carries no accessibility label of
                    // its own.
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = ASBTheme.colors.onBackground
                    )
                }
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            }
        ) {
            // A new content instance is built on each recomposition and invoked at once with the
            // trailing ().
            ManagePasswordScreenContent(
                viewModel = viewModel,
                usernameState = usernameState,
                passwordState = passwordState,
                usernameErrorState = usernameErrorState,
                view = view,
                scope = scope,
                snackbarHostState = snackbarHostState,
                passwordErrorState = passwordErrorState,
                onSaveCallback = onSaveCallback
            )()
        }
    }
}
