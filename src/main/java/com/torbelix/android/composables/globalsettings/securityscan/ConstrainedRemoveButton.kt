/*
 * Composable content for a constraint layout that places a full-width remove button at the bottom
 * of the parent. While composing, it checks whether the layout's helper set changed and tells the
 * caller through onHelpersChanged.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.ui.R

private class ConstrainedRemoveButton(
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val reference: ConstrainedLayoutReference,
    val files: SnapshotStateList<VirusItem>,
    val onConfirm: (SnapshotStateList<VirusItem>, Boolean) -> Unit,
    val originalFiles: List<VirusItem>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            // This is read before reset() so the helpers rebuilt during this composition can be
            // compared with the previous composition's.
            val previousHelpersHashCode = helpersHashCode
            // Clears the scope's helpers so that this composition recreates them from scratch.
            reset()

            // A click runs ConfirmRemoveAction. The last argument becomes false once files is
            // empty, for example right after a confirm has cleared it.
            Button(
                Modifier.constrainAs(reference, ButtonConstraints),
                ConfirmRemoveAction(onConfirm, files, originalFiles),
                stringResource(R.string.av_remove_files_perm).uppercase(),
                files.isNotEmpty()
            )

            // Helpers changed while composing, so the layout has to be measured again
            if (helpersHashCode != previousHelpersHashCode) onHelpersChanged()
        }
    }
}
