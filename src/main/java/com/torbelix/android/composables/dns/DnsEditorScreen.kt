/*
 * Shows an editor for one DNS entry, seeding eleven saved input states (a title, three hostnames,
 * three IPv4 and three IPv6 addresses, and a TLS flag) from the view model's current dns. The same
 * MutableState objects go to both the app bar actions (with the save callback) and the body
 * content (with the delete callback and focus requesters), so edits made in the body are what the
 * app bar reads. TextFieldWithFocusRequesters is a themed single-line field: on Next it moves
 * focus to a given requester, on Done it hides the soft keyboard, and whenever it gains focus it
 * scrolls itself into view.
 */
package com.torbelix.android.composables.dns

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.accompanist.insets.ProvideWindowInsets
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.VpnCenterViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.dnsEditorType

import kotlinx.coroutines.launch

/**
 * DnsEditorScreen editor composable
 * @param model vpn center view model
 * @param onClickDelete callback to be triggered when deleting item
 * @param onClickSave callback to be triggered when save current user entries
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
@ExperimentalComposeUiApi
fun DnsEditorScreen(
    model: VpnCenterViewModel = viewModel(),
    onClickDelete: () -> Unit,
    onClickSave: () -> Unit
) {

    // Read on every composition, but it only seeds the saved fields below, so a later change to
    // model.dns does not reach fields that already exist.
    val dns = model.dns

    // Shared error flag that starts false and survives recreation; it is passed to both the app
    // bar and the body, so a change made by either one is seen by the other.
    val errorState = rememberSaveable { mutableStateOf(false) }

    // The fields are seeded from model.dns only on first composition and then restored through
    // TextFieldValue.Saver after configuration change or process death, so later changes to
    // model.dns do not reset what the user typed. Null hostnames and addresses start as empty
    // text. The TLS flag is kept the same way.
    val dnsNodeTitle = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.name)) }
    val hostNamePrimary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.hostname_1 ?: "")) }
    val hostNameSecondary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.hostname_2 ?: "")) }
    val hostNameTertiary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.hostname_3 ?: "")) }
    val ipv4Primary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.ipv4_1 ?: "")) }
    val ipv4Secondary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.ipv4_2 ?: "")) }
    val ipv4Tertiary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.ipv4_3 ?: "")) }
    val ipv6Primary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.ipv6_1 ?: "")) }
    val ipv6Secondary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.ipv6_2 ?: "")) }
    val ipv6Tertiary = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(dns.ipv6_3 ?: "")) }
    val tlsEnabled = rememberSaveable { mutableStateOf(dns.isTlsEnabled) }

    // Rebuilt on each composition from the theme accent; the selection highlight uses the accent
    // at 40% alpha, so text under it stays readable.
    val selectionColors = TextSelectionColors(
        handleColor = ASBTheme.colors.accent,
        backgroundColor = ASBTheme.colors.accent.copy(alpha = 0.4f)
    )

    // Eleven focus requesters are remembered by call order inside the loop, so the count must stay
    // fixed across recompositions or remembered slots would shift.
    val dnsList = List(11) { remember { FocusRequester() } }


    // Window insets are provided with inset animations on, so the content can follow the soft
    // keyboard as it opens and closes.
    ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
        // The app bar actions receive every field state plus model and onClickSave; the scrolling
        // content receives the same states plus the focus requesters and onClickDelete.
        CollapsingAppBarScreen(
            title = stringResource(R.string.title_customdns_detail),
            actions = {
                DnsEditorAppBarContent(
                    dns = dns,
                    model = model,
                    onClickSave = onClickSave,
                    errorState = errorState,
                    dnsNodeTitle = dnsNodeTitle,
                    hostNamePrimary = hostNamePrimary,
                    hostNameSecondary = hostNameSecondary,
                    hostNameTertiary = hostNameTertiary,
                    ipv4Primary = ipv4Primary,
                    ipv4Secondary = ipv4Secondary,
                    ipv4Tertiary = ipv4Tertiary,
                    ipv6Primary = ipv6Primary,
                    ipv6Secondary = ipv6Secondary,
                    ipv6Tertiary = ipv6Tertiary,
                    tlsEnabled = tlsEnabled
                )
            },
            content = {
                DnsEditorBodyContent(
                    selectionColors = selectionColors,
                    dns = dns,
                    dnsList = dnsList,
                    hostNamePrimary = hostNamePrimary,
                    hostNameSecondary = hostNameSecondary,
                    hostNameTertiary = hostNameTertiary,
                    ipv4Primary = ipv4Primary,
                    ipv4Secondary = ipv4Secondary,
                    ipv4Tertiary = ipv4Tertiary,
                    ipv6Primary = ipv6Primary,
                    ipv6Secondary = ipv6Secondary,
                    ipv6Tertiary = ipv6Tertiary,
                    dnsNodeTitle = dnsNodeTitle,
                    errorState = errorState,
                    tlsEnabled = tlsEnabled,
                    onClickDelete = onClickDelete
                )
            }
        )
    }
}

/**
 * Textfield composable with support of focus requester (for keyboard navigation between fields)
 * @param modifier Modifier
 */
@Composable
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
fun TextFieldWithFocusRequesters(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester,
    value: TextFieldValue,
    onValueChanged: (TextFieldValue) -> Unit,
    imeAction: ImeAction = ImeAction.Next,
    label: String,
    labelStyle: TextStyle = LocalTextStyle.current,
    textStyle: TextStyle = dnsEditorType.body2,
    hasError: Boolean = false,
) {
    // Attached to this field so an enclosing scrollable container can be asked to scroll the field
    // into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // bringIntoView is a suspend call, but focus callbacks are not suspending, so it is launched
    // in a scope bound to this composition.
    val scope = rememberCoroutineScope()
    // May be null when no keyboard controller is available, which is why hide is called with a
    // safe call below.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The caller's modifier is applied first, and the focus, bring-into-view and focus-event
    // modifiers are chained after it so that they act on this field.
    val localModifier = modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusEvent {
            // Focus events also fire when focus is lost; only gaining focus triggers scrolling, so
            // a field being left does not pull the view back.
            if (it.isFocused) {
                scope.launch {
                    bringIntoViewRequester.bringIntoView()
                }
            }
        }

    // Any action other than Next collapses to Done. For example, ImeAction.Search is shown as
    // Done, which matches the Done handler chosen below. The keyboard is always the text type,
    // including for address fields.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = if (imeAction == ImeAction.Next) ImeAction.Next else ImeAction.Done
    )

    // With Next, the key moves focus to nextFocusRequester. Otherwise nextFocusRequester is still
    // required as a parameter but goes unused, and Done only hides the keyboard.
    val keyboardActions = if (imeAction == ImeAction.Next) {
        KeyboardActions(onNext = { nextFocusRequester.requestFocus() })
    } else {
        KeyboardActions(onDone = {
            with(keyboardController) {
                this?.hide()
            }
        })
    }

    // singleLine makes the Enter key fire the IME action instead of inserting a newline, which is
    // what drives the Next and Done handling above. Both label colors are onBackground, so the
    // label looks the same whether or not the field has focus.
    TextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = localModifier,
        textStyle = textStyle,
        label = { Text(text = label, style = labelStyle) },
        isError = hasError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            textColor = ASBTheme.colors.onBackground,
            backgroundColor = ASBTheme.colors.background,
            cursorColor = ASBTheme.colors.accent,
            focusedIndicatorColor = ASBTheme.colors.accent,
            unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
            focusedLabelColor = ASBTheme.colors.onBackground,
            unfocusedLabelColor = ASBTheme.colors.onBackground
        )
    )
}
