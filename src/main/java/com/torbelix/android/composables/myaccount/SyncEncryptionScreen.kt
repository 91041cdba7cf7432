/*
 * Builds the sync encryption settings screen, where the user picks either the account password or
 * a custom passphrase from a radio list, with a bottom sheet for entering and confirming a
 * passphrase. SyncEncryptionScreen reads the default sync profile from SyncViewModel's flow. From
 * it, the screen works out which option is current and whether the list is locked, and it hosts
 * the sheet inside CollapsingAppBarScreen. Choosing the passphrase option opens the sheet and
 * records that choice in shared state, which then overrides the shown selection. When the sheet
 * closes, the keyboard is hidden, and if the choice is still recorded it is cleared and an error
 * toast appears. SyncEncryptionSheet holds the two password fields and the mismatch message, and
 * SyncDialogButtons turns a submit press into either the submit callback or an error flag on the
 * confirm field.
 */
package com.torbelix.android.composables.myaccount

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.ClickableText
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.composables.commons.bottomsheets.BottomSheet
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.sync.models.SyncProfile
import com.torbelix.android.ui.R.dimen
import com.torbelix.android.ui.R.string
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.manageSyncType
import com.torbelix.android.ui.theme.syncEncryptionType
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.launch

/**
 * Recomposes whenever the profile flow emits. Until the first emission the state is null, so the
 * radio list is hidden and the password option counts as selected.
 */
@ExperimentalMaterialApi
@Composable
fun SyncEncryptionScreen(model: SyncViewModel = viewModel()) {
    // Initial params and state
    val syncProfileState = model.defaultSyncProfileFlow.collectAsStateLifecycleAware(null)
    // The context is used both for plain string lookups and for showing the toast when the sheet
    // closes.
    val context = LocalContext.current
    // This may be null when no keyboard controller is available, so every use goes through a safe
    // call.
    val keyboard = LocalSoftwareKeyboardController.current
    // The sheet starts hidden and is shown only from the radio callback below. Its currentValue
    // drives the cleanup effect at the end of this function.
    val bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // This scope is tied to this composition. It is needed because bottomSheetState.show() is a
    // suspend call and cannot run directly in a click callback.
    val coroutineScope = rememberCoroutineScope()
    // Derived values
    val syncProfile: SyncProfile? = syncProfileState.value
    // This is false when the profile, its activeNigori, or both are null, so a missing profile
    // reads as the account password mode.
    val usingCustomPw = syncProfile?.activeNigori?.isForCustomPassphrase() ?: false
    // In custom passphrase mode, the second option's label embeds the formatted migrationTime. The
    // non-null assertion is reached only when usingCustomPw is true, which needs activeNigori to
    // be non-null.
    val radioText = if (usingCustomPw) {
        stringResource(
            id = string.enter_sync_passphrase_dialog_body,
            TentaUtils.DF_PROFILE.format(syncProfileState.value?.activeNigori!!.migrationTime)
        )
    } else stringResource(id = string.sync_encryption_passphrase)
    // This must be the exact text of one entry in the option list, because RadioButtonComponent
    // picks the selected row by string equality. For example, with a custom passphrase it equals
    // radioText, so the second row is checked.
    val currRadioSelected = if (usingCustomPw) radioText else context.getString(string.sync_encryption_userpass)
    // Sheet state
    val sheetSavedPassphrase = remember { mutableStateOf<TextFieldValue>(TextFieldValue("")) }
    // This holds the confirmation text that is compared against the passphrase. It lives here so
    // that the sheet content can read and update it.
    val sheetConfirmPassphrase = remember { mutableStateOf<TextFieldValue>(TextFieldValue("")) }
    // This flag starts false and is handed to the sheet content together with the error holder.
    val currDialogButtonEnabled = remember { mutableStateOf<Boolean>(false) }
    // When it is not null, this holds the label of the option the user just chose. It takes
    // precedence over the derived selection and is cleared in onDispose below.
    val currDialogButtonError = remember { mutableStateOf<String?>(null) }
    // Compose SyncEncryptionScreen
    CollapsingAppBarScreen(
        title = stringResource(id = string.sync_encryption),
        bottomSheet = { sheetContentOverride ->
            BottomSheet(
                sheetState = bottomSheetState,
                radiusId = dimen.my_account_sheet_corner_radius,
                sheetContent = {
                    SyncEncryptionScreenContent(
                        context, bottomSheetState, sheetSavedPassphrase, sheetConfirmPassphrase,
                        currDialogButtonEnabled, currDialogButtonError, syncProfileState, keyboard,
                        model, coroutineScope
                    )()
                },
                content = sheetContentOverride
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The options keep a fixed order: the account password first, then radioText. The
                // reset link appears only in custom passphrase mode, and in that mode the list is
                // also disabled, so no option can be chosen.
                RadioButtonComponent(
                    radioOptions = listOf(
                        stringResource(id = string.sync_encryption_userpass),
                        radioText
                    ),
                    selectedOption = currDialogButtonError.value ?: currRadioSelected,
                    onOptionSelected = { option ->
                        if (option == radioText && !bottomSheetState.isVisible) {
                            // The show call is guarded by isVisible so that tapping the option
                            // again while the sheet is open does not launch a second show.
                            coroutineScope.launch { bottomSheetState.show() }
                        }
                        if (option == radioText) {
                            // Storing the label makes the second radio button look selected right
                            // away, even though the profile has not changed yet.
                            currDialogButtonError.value = option
                        }
                    },
                    showRadioOptions = syncProfileState.value != null,
                    showResetLink = syncProfileState.value?.activeNigori?.isForCustomPassphrase() ?: false,
                    enabled = !usingCustomPw,
                    resetSync = {}
                )
            }
        }
    )
    // Side effects
    if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        // Clean up once the sheet is hidden or the screen is left
        DisposableEffect(Unit) {
            // Because of the surrounding if, this runs when the sheet goes back to Hidden and that
            // branch leaves composition. It also runs when the whole screen leaves. The Unit key
            // keeps the effect from restarting while the sheet stays open.
            onDispose {
                // This makes sure the soft keyboard, opened by the passphrase fields, does not
                // stay up after the sheet goes away.
                keyboard?.hide()
                // If the chosen option is still recorded, the sheet was closed without that state
                // being cleared elsewhere. The selection then falls back to the profile-derived
                // value.
                if (currDialogButtonError.value != null) {
                    currDialogButtonError.value = null
                    context.let {
                        // This is a long toast with a string resource, shown through the captured
                        // context.
                        Toast.makeText(it, string.create_sync_passphrase_error, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}

/**
 * This composable is stateless: the selection is passed in as a string and reported back through
 * onOptionSelected. The enabled flag gates the callbacks and also changes the colours.
 */
@Composable
fun RadioButtonComponent(
    radioOptions: List<String>,
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
    showRadioOptions: Boolean,
    showResetLink: Boolean,
    enabled: Boolean,
    resetSync: () -> Unit
) {
    // The column fills the width and stacks the option rows above the optional reset link.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When showRadioOptions is false, takeIf yields null and no rows are drawn at all. The
        // reset link below is still decided separately.
        radioOptions.takeIf { showRadioOptions }?.forEach { text ->
            val isSelected = (text == selectedOption)
            // The whole row is selectable and draws no indication, so tapping the label acts like
            // tapping the button but shows no ripple. The enabled check is repeated here because
            // selectable itself is left enabled.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = dimen.sync_encr_radio_padding_large))
                    .fillMaxWidth()
                    .selectable(
                        selected = isSelected,
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) { if (enabled) onOptionSelected(text) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio button's own click is guarded as well, so when the list is disabled,
                // neither the button nor the row calls onOptionSelected.
                RadioButton(
                    selected = isSelected,
                    onClick = { if (enabled) onOptionSelected(text) },
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = ASBTheme.colors.accent,
                        unselectedColor = ASBTheme.colors.onBackgroundDisabled,
                        disabledColor = ASBTheme.colors.onBackgroundLight
                    ),
                    modifier = Modifier.padding(start = dimensionResource(id = dimen.gs_padding_content))
                )
                // The label dims together with the button when disabled, so a locked list reads as
                // inactive as a whole.
                Text(
                    text = text,
                    style = syncEncryptionType.button,
                    color = if (enabled) ASBTheme.colors.onBackground
                    else ASBTheme.colors.onBackgroundDisabled,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = dimen.sync_padding_small),
                        end = dimensionResource(id = dimen.gs_padding_content)
                    )
                )
            }
        }
        // Reset sync link
        if (showResetLink) {
            // The same padding is applied to the start, top and end of the link, with no bottom
            // padding.
            val sidePadding = dimensionResource(id = dimen.sync_side)
            // A link press only calls resetSync. SyncEncryptionScreen passes an empty lambda here,
            // so on that screen the press has no effect.
            LinkifyString(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = sidePadding, top = sidePadding, end = sidePadding),
                textRes = string.sync_encryption_reset,
                textSize = 14f,
                color = ASBTheme.colors.onBackground,
                false,
                onLinkPressed = { resetSync.invoke() }
            )
        }
    }
}

/**
 * Both field values are hoisted and passed in, and the caller decides whether they match through
 * passphraseMatches. The sheet itself keeps only the confirm field's error flag and the focus
 * requesters.
 */
@Composable
fun SyncEncryptionSheet(
    passphraseValue: TextFieldValue,
    confirmPassphraseValue: TextFieldValue,
    onPassphraseChange: (TextFieldValue) -> Unit,
    onConfirmPassphraseChange: (TextFieldValue) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    onClickCancel: () -> Unit,
    onClickSubmit: () -> Unit,
    passphraseMatches: Boolean,
    resetSync: () -> Unit
) {
    // This stays false until submit is pressed while passphraseMatches is false. SyncDialogButtons
    // then calls updateTextFieldError(false), and the lambda below stores !false, which is true,
    // so the confirm field turns red. It is saveable, so it survives recreation.
    val confirmPassphraseError = rememberSaveable { mutableStateOf(false) }
    // Attached to the first field. Its counterpart below receives focus when the keyboard's Next
    // action fires on this field.
    val passphraseField = remember { FocusRequester() }
    // The confirm field's requester is the target of the first field's onNext action.
    val passphraseConfirmField = remember { FocusRequester() }
    // Used by the confirm field's Done action to clear focus after the keyboard is hidden.
    val focusManager: FocusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = dimen.custom_dialog_padding),
                top = dimensionResource(id = dimen.sync_encr_radio_padding_large),
                end = dimensionResource(id = dimen.custom_dialog_padding),
                bottom = dimensionResource(id = dimen.custom_dialog_padding)
            )
    ) {
        // Header
        Text(
            stringResource(id = string.dlg_accountupdated_signin_title),
            style = syncEncryptionType.caption,
            color = ASBTheme.colors.onBackground,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .padding(start = dimensionResource(id = dimen.custom_dialog_padding_half))
        )
        // Passphrase textfield
        TextField(
            value = passphraseValue,
            onValueChange = onPassphraseChange,
            singleLine = true,
            modifier = Modifier
                .focusRequester(passphraseField)
                .fillMaxWidth(),
            label = { Text(text = stringResource(id = string.create_sync_passphrase_hint)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = { passphraseConfirmField.requestFocus() }
            ),
            colors = TextFieldDefaults.textFieldColors(
                ASBTheme.colors.onBackground,
                cursorColor = ASBTheme.colors.accent,
                backgroundColor = ASBTheme.colors.background,
                focusedIndicatorColor = ASBTheme.colors.accent,
                unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                focusedLabelColor = ASBTheme.colors.accent,
                unfocusedLabelColor = ASBTheme.colors.onBackgroundDisabled
            ),
        )
        // The confirm field and the mismatch message are grouped in their own column, so the
        // message appears directly under the field it refers to.
        Column {
            // Passphrase confirm field:
            TextField(
                value = confirmPassphraseValue,
                onValueChange = onConfirmPassphraseChange,
                singleLine = true,
                modifier = Modifier
                    .focusRequester(passphraseConfirmField)
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = dimen.custom_dialog_padding_half)),
                label = { Text(text = stringResource(id = string.create_sync_passphrase_confirm_hint)) },
                isError = confirmPassphraseError.value,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide() // hide keyboard
                        focusManager.clearFocus()
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    ASBTheme.colors.onBackground,
                    cursorColor = ASBTheme.colors.accent,
                    backgroundColor = ASBTheme.colors.background,
                    focusedIndicatorColor = ASBTheme.colors.accent,
                    unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                    focusedLabelColor = ASBTheme.colors.accent,
                    unfocusedLabelColor = ASBTheme.colors.onBackgroundDisabled
                ),
            )
            // The message animates in whenever passphraseMatches is false, even before submit is
            // pressed. The red field state, by contrast, waits for a submit press.
            AnimatedVisibility(
                visible = !passphraseMatches,
                content = {
                    Text(
                        text = stringResource(id = string.dlg_passphrase_confirmation_error),
                        style = manageSyncType.h2,
                        color = ASBTheme.colors.critical
                    )
                },
            )
        }

        // Explanatory summary
        LinkifyString(
            modifier = Modifier
                .padding(top = dimensionResource(id = dimen.manage_sync_sheet_top_padding)),
            textRes = string.create_sync_passphrase_desc,
            textSize = 17f,
            color = ASBTheme.colors.onBackground,
            true,
            onLinkPressed = { resetSync.invoke() }
        )

        // Confirm buttons
        SyncDialogButtons(
            onClickCancel = onClickCancel,
            onClickSubmit = onClickSubmit,
            enabled = passphraseMatches,
            updateTextFieldError = { error -> confirmPassphraseError.value = !error }
        )
    }
}

/**
 * The buttons are never drawn as disabled. The enabled flag only decides what a submit press does.
 */
@Composable
fun SyncDialogButtons(
    onClickCancel: () -> Unit,
    onClickSubmit: () -> Unit,
    enabled: Boolean,
    updateTextFieldError: (Boolean) -> Unit
) {
    // The row is aligned to the end, so the back link and the submit button sit at the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = dimen.manage_sync_sheet_top_padding)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        // The back link calls onClickCancel directly, whatever the enabled state is.
        ClickableText(
            string.back,
            Modifier,
            Alignment.Start,
            manageSyncType.h3,
            ASBTheme.colors.accent,
            TextDecoration.None,
            true,
            Modifier,
            onClickCancel
        )
        // When enabled, a press calls onClickSubmit. Otherwise it reports false through
        // updateTextFieldError, which the sheet stores inverted as its error flag.
        Button(
            onClick = {
                if (enabled) onClickSubmit() else updateTextFieldError(false)
            },
            modifier = Modifier
                .padding(start = dimensionResource(id = dimen.sync_encr_radio_padding_large)),
            colors = ButtonDefaults.buttonColors(backgroundColor = ASBTheme.colors.brand),
        ) {
            // The fixed dp padding sets the button's size around its centred label.
            Text(
                text = stringResource(id = string.modal_createpass_submit_button),
                style = manageSyncType.h1,
                color = ASBTheme.colors.onBrand,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 15.dp, start = 42.dp, end = 41.dp)
            )
        }
    }
}
