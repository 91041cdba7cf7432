/*
 * Captures the three arguments of NoInfectedFiles so the same call can be passed around as a
 * no-argument composable lambda.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.runtime.Composable

private class NoInfectedFilesRestart(
    private val isDeleted: Boolean,
    private val onNavigationClick: () -> Unit,
    private val onAction: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        NoInfectedFiles(isDeleted, onNavigationClick, onAction)
    }
}
