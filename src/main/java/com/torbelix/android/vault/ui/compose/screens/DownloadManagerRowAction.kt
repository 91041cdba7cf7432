/*
 * Wraps a no-argument callback as a function object that simply runs it when invoked.
 */
package com.torbelix.android.vault.ui.compose.screens

internal class DownloadManagerRowAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
