/*
 * Builds the content of a nested constraint layout: a bar pinned to the top and a lazily built
 * list of files placed below it, both spanning the full width. It runs inside the layout scope
 * handed in by InfectedFilesContent. It shares the selection list with every row, and it calls
 * onChanged when the rebuilt constraints differ from the previous pass.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.fileinfo.FileInfo

internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onChanged: () -> Unit,
    private val files: List<FileInfo>,
    private val selected: SnapshotStateList<FileInfo>
) {

    @Composable
    operator fun invoke() {
        // The helpers hash is captured before reset, so a change can be detected at the end once
        // the refs and constraints have been rebuilt.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // After reset, two refs are created on each composition: the first for the bar and the
        // second for the list.
        val (itemCounter, list) = scope.createRefs()

        with(scope) {
            ActionBar(
                Modifier
                    .constrainAs(itemCounter, ItemCounterConstraints)
                    .testTag("item_counter"),
                files,
                selected,
                false,
            )
            val listModifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.av_file_list_padding_bottom))
                .background(ASBTheme.colors.background)
            // The list's constraints depend on the bar's ref, so they are rebuilt only when that
            // ref changes.
            val listConstraints = remember(itemCounter) { FilesListConstraints(itemCounter) }
            LazyColumn(
                modifier = listModifier
                    .constrainAs(list, listConstraints)
                    .testTag("files_list"),
                content = FilesListScope(files, selected),
            )
        }

        // If the constraints differ from the previous pass, onChanged is called so the owning
        // measure policy can remeasure with them. Without this call, layout could keep using the
        // stale constraints.
        if (scope.helpersHashCode != helpersHashCode) onChanged()
    }
}
