/*
 * Draws the form for editing one DNS entry: a name field, a delete button for custom entries, a
 * TLS switch, then three headed groups of primary, secondary and tertiary fields for hostnames,
 * IPv4 and IPv6 addresses. Beyond the scroll position and one remembered text style, the
 * composable keeps no state of its own. Every field value and both flags live in MutableState
 * objects passed in by the caller, and each edit is written straight back into them, so the caller
 * reads the same objects to get the result. Keyboard focus moves down the form through a shared
 * list of FocusRequesters, indexed in the order the fields appear.
 */
package com.torbelix.android.composables.dns

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.dnsEditorType

/**
 * dns is read only for its isCustom flag. All displayed values come from the MutableState
 * parameters, so what the form shows first depends on how the caller filled them. customVisible
 * also acts as the name field's error flag.
 */
@Composable
internal fun DnsEditorScreenContent(
    dns: Dns,
    focusRequesters: List<FocusRequester>,
    hostnamePrimary: MutableState<TextFieldValue>,
    hostnameSecondary: MutableState<TextFieldValue>,
    hostnameTertiary: MutableState<TextFieldValue>,
    ipv4Primary: MutableState<TextFieldValue>,
    ipv4Secondary: MutableState<TextFieldValue>,
    ipv4Tertiary: MutableState<TextFieldValue>,
    ipv6Primary: MutableState<TextFieldValue>,
    ipv6Secondary: MutableState<TextFieldValue>,
    ipv6Tertiary: MutableState<TextFieldValue>,
    nameState: MutableState<TextFieldValue>,
    customVisible: MutableState<Boolean>,
    tlsEnabled: MutableState<Boolean>,
    onDelete: () -> Unit
) {
    // The column is sized to the screen height from the current configuration and scrolls within
    // it, so the lower address fields stay reachable on short screens. Insets for the status bar,
    // navigation bar and keyboard are applied as padding before the height is set, so the fields
    // are not drawn under the system bars or the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.gs_menu_side),
                end = dimensionResource(id = R.dimen.gs_menu_side),
                bottom = dimensionResource(id = R.dimen.gs_menu_side)
            )
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .height(LocalConfiguration.current.screenHeightDp.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        )
        {
            // The style is created once on first composition and kept across recompositions.
            // Nothing in this function changes it afterwards.
            val labelStyle = remember { mutableStateOf(dnsEditorType.body1) }
            // with makes this padded, focus-watching modifier the receiver, so the name field
            // below can pass it as modifier = this. The padding comes before onFocusChanged in the
            // chain.
            with(
                Modifier
                    .padding(top = dimensionResource(id = R.dimen.gs_menu_side))
                    .onFocusChanged { focused ->
                        if (focused.isFocused) {
                            // On gaining focus, the selection is widened to cover the whole name.
                            // For example, "Home" gets the range 0..4, so the next keystroke
                            // replaces the old name. copy leaves the text itself unchanged. Losing
                            // focus does not reset the selection.
                            nameState.value =
                                nameState.value.copy(
                                    selection = TextRange(
                                        0,
                                        nameState.value.text.length
                                    )
                                )
                        }
                    }
            ) {
                // The name field holds focusRequesters[0] and hands focus on to [1]. On each edit
                // it stores the new value, then sets customVisible to whether the text is blank.
                // For example, "  " gives true and "Home" gives false. Because the same flag feeds
                // hasError, a blank name marks the field as in error. Before the first edit, the
                // error state is whatever value the caller put in customVisible, not a check of
                // the current text.
                TextFieldWithFocusRequesters(
                    modifier = this,
                    enabled = true,
                    focusRequester = focusRequesters[0],
                    nextFocusRequester = focusRequesters[1],
                    value = nameState.value,
                    onValueChanged = { newValue ->
                        nameState.value = newValue
                        customVisible.value = newValue.text.isBlank()
                    },
                    label = stringResource(id = R.string.settings_dns_title),
                    textStyle = labelStyle.value,
                    labelStyle = dnsEditorType.body1,
                    hasError = customVisible.value
                )
            }
            AnimatedVisibility(
                visible = customVisible.value
            ) {
            }
        }

        // The delete button appears only for custom entries. For other entries the fields can
        // still be edited, but nothing here calls onDelete.
        if (dns.isCustom)
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Aligned to the end of a full-width box at half the width, the button fills the
                // right half of the row.
                Button(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxWidth(fraction = 0.5f)
                        .padding(top = dimensionResource(id = R.dimen.auth_side_v)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ASBTheme.colors.brand
                    ),
                    onClick = onDelete
                ) {
                    Text(
                        text = stringResource(id = R.string.delete),
                        style = MaterialTheme.typography.button,
                        textAlign = TextAlign.Center
                    )
                }
            }
        // The caller owns the TLS flag, like the text states, and writes it into dns on save.
        // Each change flips the stored value and ignores the value passed by the switch, so the
        // flag stays a strict on/off toggle.
        SwitchWidget(
            paddingStart = dimensionResource(id = R.dimen.gs_menu_item_padding),
            paddingEnd = dimensionResource(id = R.dimen.gs_menu_item_padding),
            paddingBottom = dimensionResource(id = R.dimen.gs_menu_item_padding),
            enabled = true,
            checked = tlsEnabled.value,
            title = stringResource(id = R.string.settings_dns_custom_tls_title),
            description = stringResource(id = R.string.settings_dns_custom_tls_summary_on),
            descriptionSecondary = stringResource(id = R.string.settings_dns_custom_tls_summary_off),
            onSwitch = { tlsEnabled.value = !tlsEnabled.value }
        )

        // Each group below has a section header followed by its primary, secondary and tertiary
        // fields. The three groups share the same labels and differ only in their states and focus
        // indices.
        GlobalHeader(
            resString = R.string.settings_dns_hostnames,
            paddingStart = dimensionResource(id = R.dimen.gs_menu_item_padding),
            paddingTop = dimensionResource(id = R.dimen.gs_menu_item_padding)
        )
        with(Modifier) {
            // Each field registers focusRequesters[i] and passes [i + 1] as next. The name field
            // uses 0, hostnames use 1 to 3, IPv4 uses 4 to 6 and IPv6 uses 7 to 9. The list
            // therefore needs at least 11 entries, or indexing throws IndexOutOfBoundsException
            // during composition. If you reorder fields, keep these indices consecutive so focus
            // still moves down the form.
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[1],
                nextFocusRequester = focusRequesters[2],
                value = hostnamePrimary.value,
                onValueChanged = { hostnamePrimary.value = it },
                label = stringResource(id = R.string.settings_dns_primary)
            )
        }
        with(Modifier) {
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[2],
                nextFocusRequester = focusRequesters[3],
                value = hostnameSecondary.value,
                onValueChanged = { hostnameSecondary.value = it },
                label = stringResource(id = R.string.settings_dns_secondary)
            )
        }
        with(Modifier) {
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[3],
                nextFocusRequester = focusRequesters[4],
                value = hostnameTertiary.value,
                onValueChanged = { hostnameTertiary.value = it },
                label = stringResource(id = R.string.settings_dns_tertiary)
            )
        }

        // The IPv4 group uses focus indices 4 to 6 and writes into the ipv4 states. It follows the
        // same pattern as the hostname group.
        GlobalHeader(
            resString = R.string.settings_dns_ip4,
            paddingStart = dimensionResource(id = R.dimen.gs_menu_item_padding),
            paddingTop = dimensionResource(id = R.dimen.gs_menu_item_padding)
        )
        with(Modifier) {
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[4],
                nextFocusRequester = focusRequesters[5],
                value = ipv4Primary.value,
                onValueChanged = { ipv4Primary.value = it },
                label = stringResource(id = R.string.settings_dns_primary)
            )
        }
        with(Modifier) {
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[5],
                nextFocusRequester = focusRequesters[6],
                value = ipv4Secondary.value,
                onValueChanged = { ipv4Secondary.value = it },
                label = stringResource(id = R.string.settings_dns_secondary)
            )
        }
        with(Modifier) {
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[6],
                nextFocusRequester = focusRequesters[7],
                value = ipv4Tertiary.value,
                onValueChanged = { ipv4Tertiary.value = it },
                label = stringResource(id = R.string.settings_dns_tertiary)
            )
        }

        // The IPv6 group uses focus indices 7 to 9 and writes into the ipv6 states. Its last field
        // differs from the others only in its IME action.
        GlobalHeader(
            resString = R.string.settings_dns_ip6,
            paddingStart = dimensionResource(id = R.dimen.gs_menu_item_padding),
            paddingTop = dimensionResource(id = R.dimen.gs_menu_item_padding)
        )
        with(Modifier) {
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[7],
                nextFocusRequester = focusRequesters[8],
                value = ipv6Primary.value,
                onValueChanged = { ipv6Primary.value = it },
                label = stringResource(id = R.string.settings_dns_primary)
            )
        }
        with(Modifier) {
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[8],
                nextFocusRequester = focusRequesters[9],
                value = ipv6Secondary.value,
                onValueChanged = { ipv6Secondary.value = it },
                label = stringResource(id = R.string.settings_dns_secondary)
            )
        }
        with(Modifier) {
            // This is the last field in the form, so it alone sets ImeAction.Done. It still
            // receives focusRequesters[10] as its next requester, which is why the list must reach
            // index 10.
            TextFieldWithFocusRequesters(
                focusRequester = focusRequesters[9],
                nextFocusRequester = focusRequesters[10],
                value = ipv6Tertiary.value,
                onValueChanged = { ipv6Tertiary.value = it },
                imeAction = ImeAction.Done,
                label = stringResource(id = R.string.settings_dns_tertiary)
            )
        }
    }
}
