/*
 * A composable function object that renders DownloadSettingsRow with the click callback it was
 * built with.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.Composable

internal class DownloadSettingsRowContent(
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DownloadSettingsRow(onClick)
    }
}
