/*
 * Wraps the DNS editor form in a composition scope where LocalOverscrollConfiguration is null,
 * passing every other argument through unchanged. DnsEditorTextSelection calls it, and it calls
 * DnsEditorForm; the MutableState holders are shared, so the form reads and writes the same state
 * objects its caller created.
 */
package com.torbelix.android.composables.dns

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import com.torbelix.android.dns.model.Dns

/**
 * Disables the overscroll effect for the DNS editor content.
 */
@Composable
fun DnsEditorOverscroll(
    dns: Dns,
    dnsList: List<Dns>,
    primaryDnsState: MutableState<String>,
    secondaryDnsState: MutableState<String>,
    hostState: MutableState<String>,
    portState: MutableState<String>,
    nameState: MutableState<String>,
    errorState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    savedState: MutableState<Boolean>,
    focusState: MutableState<Int>,
    visibleState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>,
    onAction: () -> Unit
) =
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // Arguments are passed by position, so their order must match DnsEditorForm's parameter
        // list.
        DnsEditorForm(
            dns,
            dnsList,
            primaryDnsState,
            secondaryDnsState,
            hostState,
            portState,
            nameState,
            errorState,
            loadingState,
            savedState,
            focusState,
            visibleState,
            expandedState,
            onAction
        )
    }
