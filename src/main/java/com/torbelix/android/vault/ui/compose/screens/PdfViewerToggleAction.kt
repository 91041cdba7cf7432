/*
 * Each call negates the held visibility state; two calls restore its value.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState

internal class PdfViewerToggleAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = !visible.value
    }
}
