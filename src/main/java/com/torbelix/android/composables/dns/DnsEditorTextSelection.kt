/*
 * Sets the text selection colors for the DNS editor, then hands all other arguments to
 * DnsEditorOverscroll, forming the outer layer of a chain: selection colors, then overscroll
 * removal, then DnsEditorForm. Only the composition locals change between layers; dns, dnsList,
 * onAction and each MutableState pass through untouched, so changes made in the form reach whoever
 * created the holders.
 */
package com.torbelix.android.composables.dns

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import com.torbelix.android.dns.model.Dns

/**
 * Provides [selectionColors] as the text selection colors of the DNS editor content.
 */
@Composable
fun DnsEditorTextSelection(
    selectionColors: TextSelectionColors,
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
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        // Placed inside the provider so the form and its fields inherit selectionColors.
        DnsEditorOverscroll(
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
