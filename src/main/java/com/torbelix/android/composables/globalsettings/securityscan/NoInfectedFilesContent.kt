/*
 * Picks the scaffold body by the deletion flag: true shows InfectedFilesDeleted and false shows
 * InfectedFilesEmpty, each given the inner padding and the same action callback.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

private class NoInfectedFilesContent(
    private val isDeleted: Boolean,
    private val onAction: () -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        when(isDeleted) {
            true -> InfectedFilesDeleted(innerPadding, onAction)
            else -> InfectedFilesEmpty(innerPadding, onAction)
        }
    }
}
