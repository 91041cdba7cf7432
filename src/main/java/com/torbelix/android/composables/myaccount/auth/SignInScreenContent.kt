/*
 * Shows an e-mail sign-in form inside a collapsing app bar, drawn by SignInScreenContent, an
 * object that is itself a composable function and is built and called in one expression. The form
 * reads the typed address and an error flag from AuthViewModel flows and sends each edit back
 * through onEmailChange. The sign-in button is enabled only while the address is non-empty and the
 * error flag is false. A custom vertical arrangement stacks the items from the top and pins the
 * legal text to the bottom, and tapped links go out as Uri and are turned back into strings by
 * SignInScreen.
 */
package com.torbelix.android.composables.myaccount.auth

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density

import com.torbelix.android.composables.commons.ClickableText
import com.torbelix.android.composables.commons.LinkifyString
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.fragments.main.settings.myaccount.auth.AuthViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.authType
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Sign-in by e-mail: the address is sent for a one-time code, which the confirm screen then takes.
 * Tapped links in the legal text reach [onLinkClick] as strings.
 */
@Composable
fun SignInScreen(
    viewModel: AuthViewModel = viewModel(),
    onSignInClick: () -> Unit,
    onConfirmAccountClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // The orientation is read here and passed in so the content can choose its side padding.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    CollapsingAppBarScreen(title = stringResource(R.string.settings_my_account)) {
        // The trailing lambda fills the constructor's onLinkClick parameter, and the final ()
        // calls the new object at once, so a fresh instance is built each time this block
        // recomposes.
        SignInScreenContent(isLandscape, viewModel, onSignInClick, onConfirmAccountClick) { onLinkClick(it.toString()) }()
    }
}

internal class SignInScreenContent(
	private val isLandscape: Boolean,
	private val viewModel: AuthViewModel,
	private val onSignInClick: () -> Unit,
	private val onConfirmEmailClick: () -> Unit,
	private val onLinkClick: (Uri) -> Unit
) : @Composable () -> Unit {

	/**
	 * The opt-in is needed for LocalSoftwareKeyboardController, which the e-mail item reads.
	 */
	@OptIn(ExperimentalComposeUiApi::class)
	@Composable
	override fun invoke() {
		// Start and end padding always match and switch to the landscape dimension when
		// isLandscape is true; the height is capped at 90% of the available maximum.
		val composeMod = Modifier
			.fillMaxWidth()
			.fillMaxHeight(0.9f)
			.then(
				Modifier.padding(
					start = if (isLandscape) dimensionResource(id = R.dimen.auth_padding_landscape) else dimensionResource(id = R.dimen.auth_padding),
					end = if (isLandscape) dimensionResource(id = R.dimen.auth_padding_landscape) else dimensionResource(id = R.dimen.auth_padding)
				)
			)
		LazyColumn(
			modifier = composeMod,
			verticalArrangement = remember {
				// stacks the items from the top and pins the last one to the bottom
				object : Arrangement.Vertical {
					/**
					 * Worked example: with totalSize 1000 and sizes [40, 40, 300, 60, 16, 120],
					 * the positions are 0, 40, 80, 380 and 440, and the last item sits at 880.
					 */
					override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
						var currentOffset = 0
						sizes.forEachIndexed { index, size ->
							if (index == sizes.lastIndex) {
								// The last item's top is set to totalSize minus its height, so its
								// bottom edge meets the container's bottom. Any leftover space
								// falls between it and the item before it.
								outPositions[index] = totalSize - size
							} else {
								outPositions[index] = currentOffset
								currentOffset += size
							}
						}
					}
				}
			},
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			item { Text(text = stringResource(id = R.string.auth_title_sign_in)) }
			item { Text(text = stringResource(id = R.string.auth_subtitle_sign_in)) }
			// email field
			item {
				// Both values are collected as state, so this item recomposes whenever the view
				// model emits a new address or a new error flag.
				val email = viewModel.emailStateFlow.collectAsStateLifecycleAware()
				val emailErrorVisible = viewModel.emailErrorStateFlow.collectAsStateLifecycleAware()
				// This holds the software keyboard controller, which can be null, hence the safe
				// call in onDone.
				val focusManager = LocalSoftwareKeyboardController.current
				Column(
					modifier = Modifier.fillMaxWidth(),
					verticalArrangement = Arrangement.Top
				) {
					// The field shows only what emailStateFlow holds, so a typed character appears
					// only after onEmailChange updates that flow.
					TextField(
						value = email.value, onValueChange = { viewModel.onEmailChange(it) },
						label = { Text(text = stringResource(id = R.string.auth_hint_email)) },
						isError = emailErrorVisible.value,
						keyboardOptions = KeyboardOptions(
							keyboardType = KeyboardType.Email, imeAction = ImeAction.Done
						),
						keyboardActions = KeyboardActions(onDone = { focusManager?.hide() }),
						colors = TextFieldDefaults.textFieldColors(
							textColor = ASBTheme.colors.onBackground,
							cursorColor = ASBTheme.colors.accent,
							backgroundColor = ASBTheme.colors.background,
							focusedLabelColor = ASBTheme.colors.onBackground,
							unfocusedLabelColor = ASBTheme.colors.onBackground,
							trailingIconColor = Color.Red,
							focusedIndicatorColor = ASBTheme.colors.accent,
							unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled
						),
						singleLine = true,
						modifier = Modifier
							.fillMaxWidth()
							.then(Modifier.padding(top = dimensionResource(R.dimen.auth_spacing), bottom = dimensionResource(R.dimen.auth_margin)))
					)
					AnimatedVisibility(visible = emailErrorVisible.value) {
						if (emailErrorVisible.value) {
							Text(
								text = stringResource(id = R.string.auth_error_email),
								color = Color.Red,
								modifier = Modifier.align(Alignment.Start)
							)
						}
					}
					// The flag is overwritten from the current values on every recomposition. For
					// example, an empty address gives true, and "a@b" with no error gives false.
					val isSignInButtonDisabled = remember { mutableStateOf(true) }
					isSignInButtonDisabled.value = emailErrorVisible.value || email.value.isEmpty()
					// The click passes no arguments; the address stays in the view model.
					Button(
						onClick = onSignInClick,
						modifier = Modifier
							.fillMaxWidth()
							.then(Modifier.padding(top = dimensionResource(R.dimen.auth_side_v))),
						enabled = !isSignInButtonDisabled.value,
						colors = ButtonDefaults.buttonColors(
							backgroundColor = ASBTheme.colors.brand,
							disabledBackgroundColor = ASBTheme.colors.onBackgroundDisabled
						)
					) { Text(text = stringResource(id = R.string.auth_btn_sign_in)) }
				}
			}
			// Tapping this text calls onConfirmEmailClick, which SignInScreen wires to its
			// onConfirmAccountClick.
			item {
				ClickableText(
					textId = R.string.auth_btn_confirm_email,
					modifier = Modifier
						.fillMaxWidth()
						.padding(top = dimensionResource(R.dimen.auth_padding)),
					alignment = Alignment.CenterHorizontally,
					textType = authType.h1,
					textColor = ASBTheme.colors.onBackground,
					textDecoration = TextDecoration.None,
					underlineEnabled = true,
					textModifier = Modifier.fillMaxWidth(),
					onClick = onConfirmEmailClick
				)
			}
			// This fixed gap sits between the confirm link and the legal text whenever the items
			// fill the column.
			item { Spacer(modifier = Modifier.height(dimensionResource(R.dimen.auth_spacing))) }
			item {
				// As the last item, the legal text is the one the custom arrangement pins to the
				// bottom. Each link string is parsed into a Uri before it reaches onLinkClick.
				LinkifyString(
					textRes = R.string.pro_disclaimer,
					textSize = 12f,
					color = ASBTheme.colors.onBackground,
					onLinkPressed = { onLinkClick(Uri.parse(it)) }
				)
			}
		}
	}

}
