/*
 * Captures a file list and a confirm callback, so that each invocation composes InfectedFiles with
 * those same two arguments.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

private class InfectedFilesRestart(
    val files: List<VirusItem>,
    val onConfirm: (SnapshotStateList<VirusItem>, Boolean) -> Unit
    ) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InfectedFiles(files, onConfirm)
    }
}
