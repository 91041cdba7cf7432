/*
 * Two editor pieces take the same set of hoisted field states: the body lays out the inputs, and
 * the app bar's save button reads those states only when tapped. Save can see edits only if the
 * body's fields write to the very MutableState instances it is given. A blank name stops the save
 * by setting errorState. Otherwise the values are copied into dns and handed to the view model.
 */
package com.torbelix.android.composables.dns

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.fragments.main.VpnCenterViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/** Save action: a blank name shows the error, else the fields are written into [dns] and stored. */
@Composable
internal fun DnsEditorAppBarContent(
    dns: Dns,
    model: VpnCenterViewModel,
    onClickSave: () -> Unit,
    errorState: MutableState<Boolean>,
    dnsNodeTitle: MutableState<TextFieldValue>,
    hostNamePrimary: MutableState<TextFieldValue>,
    hostNameSecondary: MutableState<TextFieldValue>,
    hostNameTertiary: MutableState<TextFieldValue>,
    ipv4Primary: MutableState<TextFieldValue>,
    ipv4Secondary: MutableState<TextFieldValue>,
    ipv4Tertiary: MutableState<TextFieldValue>,
    ipv6Primary: MutableState<TextFieldValue>,
    ipv6Secondary: MutableState<TextFieldValue>,
    ipv6Tertiary: MutableState<TextFieldValue>,
    tlsEnabled: MutableState<Boolean>
) = IconButton(onClick = {
    if (dnsNodeTitle.value.text.isBlank()) {
        // Blank includes whitespace only, so a name of three spaces is rejected. Nothing is copied
        // or stored on this path, and onClickSave is not called.
        errorState.value = true
    } else {
        // The dns object is changed in place, and the name is kept exactly as typed, surrounding
        // spaces included.
        dns.name = dnsNodeTitle.value.text
        // Host and address fields are copied verbatim, empty strings included; no format check
        // happens here.
        dns.hostname_1 = hostNamePrimary.value.text
        dns.hostname_2 = hostNameSecondary.value.text
        dns.hostname_3 = hostNameTertiary.value.text
        dns.ipv4_1 = ipv4Primary.value.text
        dns.ipv4_2 = ipv4Secondary.value.text
        dns.ipv4_3 = ipv4Tertiary.value.text
        dns.ipv6_1 = ipv6Primary.value.text
        dns.ipv6_2 = ipv6Secondary.value.text
        dns.ipv6_3 = ipv6Tertiary.value.text
        // The TLS flag is copied from its own Boolean state, not from a text field.
        dns.isTlsEnabled = tlsEnabled.value
        // The same, now updated, dns instance is passed on; onClickSave runs right after this call
        // returns.
        model.insertCustomDns(dns)
        onClickSave()
    }
}) {
    Icon(painterResource(R.drawable.ic_check), contentDescription = "Save", tint = ASBTheme.colors.onStatusbar)
}

/** Editor body with the editor's selection colours and no overscroll effect. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DnsEditorBodyContent(
    selectionColors: TextSelectionColors,
    dns: Dns,
    dnsList: List<FocusRequester>,
    hostNamePrimary: MutableState<TextFieldValue>,
    hostNameSecondary: MutableState<TextFieldValue>,
    hostNameTertiary: MutableState<TextFieldValue>,
    ipv4Primary: MutableState<TextFieldValue>,
    ipv4Secondary: MutableState<TextFieldValue>,
    ipv4Tertiary: MutableState<TextFieldValue>,
    ipv6Primary: MutableState<TextFieldValue>,
    ipv6Secondary: MutableState<TextFieldValue>,
    ipv6Tertiary: MutableState<TextFieldValue>,
    dnsNodeTitle: MutableState<TextFieldValue>,
    errorState: MutableState<Boolean>,
    tlsEnabled: MutableState<Boolean>,
    onClickDelete: () -> Unit
) = CompositionLocalProvider(
    LocalTextSelectionColors provides selectionColors,
    LocalOverscrollConfiguration provides null
) {
    // Arguments are positional, and ten of them share the type MutableState<TextFieldValue>, with
    // dnsNodeTitle placed after the IPv6 fields here. A swapped pair would still compile and wire
    // the wrong field.
    DnsEditorScreenContent(
        dns, dnsList, hostNamePrimary, hostNameSecondary, hostNameTertiary,
        ipv4Primary, ipv4Secondary, ipv4Tertiary, ipv6Primary, ipv6Secondary, ipv6Tertiary,
        dnsNodeTitle, errorState, tlsEnabled, onClickDelete
    )
}
