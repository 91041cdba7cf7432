/*
 * Hosts a nested constraint layout that fills the space given to the reference in the outer scope
 * and lays out the file bar and list inside it. It remembers a Measurer, an inner
 * ConstraintLayoutScope and a remeasure flag, and feeds all three to the library's measure policy.
 * The callback returned by that policy goes to ConstraintLayoutContent, which calls it when the
 * helpers change, so a remeasure can follow.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.torbelix.android.vault.fileinfo.FileInfo

internal class InfectedFilesContent(
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val files: List<FileInfo>,
    private val selected: SnapshotStateList<FileInfo>,
) {

    @Composable
    operator fun invoke() {
        val modifier = with(scope) {
            Modifier
                .fillMaxSize()
                .constrainAs(reference, FillWidthTopConstraints)
        }
        // These are remembered so the same measurer, inner scope and flag reach the measure policy
        // on every recomposition instead of new instances each time.
        val measurer = remember { Measurer() }
        val layoutScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        // 257 is the optimization level of the nested constraint layout
        val (measurePolicy, onHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
            257, layoutScope, remeasureRequesterState, measurer
        )
        // MultiMeasureLayout lets the policy measure children more than once during the constraint
        // solve. The semantics attach the measurer for design tooling.
        MultiMeasureLayout(
            modifier = modifier.semantics(properties = ConstraintLayoutSemantics(measurer)),
            content = { ConstraintLayoutContent(layoutScope, onHelpersChanged, files, selected)() },
            measurePolicy = measurePolicy,
        )
    }
}
