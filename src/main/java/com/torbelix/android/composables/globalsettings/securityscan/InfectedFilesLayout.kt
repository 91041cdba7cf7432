/*
 * Builds the infected-files screen inside a ConstraintLayout scope supplied by the caller. It has
 * a collapsing app bar pinned across the top, whose content gets the scroll-content reference, and
 * a footer that is itself a nested constraint layout. The footer's Measurer, scope and remeasure
 * flag are remembered so they survive recomposition, and the footer receives the selection list,
 * the file list and the caller's footer content. After all constraints are declared, a change in
 * the scope's helper hash is reported through onHelpersChanged.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

class InfectedFilesLayout( 
    private val scope: ConstraintLayoutScope,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val infectedFiles: List<*>,
    private val selectedItems: SnapshotStateList<*>,
    private val footer: @Composable () -> Unit) {

    @Composable
    fun Content() {
        // The hash must be read before reset(), which clears the scope's helpers, so that
        // comparing it afterwards tells whether this composition declared different helpers.
        val oldHelpersHashCode = scope.helpersHashCode
        scope.reset()
        // Four fresh references are created after the reset, and contentMeasurer belongs to the
        // outer scope but is handed to the footer layout.
        val (topAppBar, scrollContent, actionButton, contentMeasurer) = scope.createRefs()
        val infectedFilesText = stringResource(id = R.string.av_infected_files)
        CollapsingAppBarScreen(
            modifier = with(scope) { Modifier.constrainAs(topAppBar, InfectedFilesFillWidthTopConstraints) },
            title = infectedFilesText) {
            InfectedFilesAppBarContent(scope, scrollContent, infectedFiles, selectedItems).Content()
        }
        val footerModifier = with(scope) { Modifier.constrainAs(actionButton, InfectedFilesFooterConstraints) }
            .background(ASBTheme.colors.background)
            .height(dimensionResource(id = R.dimen.av_button_backgroud_height))
        // These are remembered so the nested footer layout keeps one measurer, scope and remeasure
        // flag across recompositions instead of starting over each time.
        val measurer = remember { Measurer() }
        val footerScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        // 257 is the constraint layout optimization level
        val (measurePolicy, onFooterHelpersChanged) = rememberConstraintLayoutMeasurePolicy(257,
                                                                                           footerScope,
                                                                                           remeasureRequesterState,
                                                                                           measurer)
        MultiMeasureLayout(modifier = footerModifier.semantics { designInfoProvider = measurer },
                           content = {
                               InfectedFilesFooterLayout(footerScope,
                                                         0,
                                                         onFooterHelpersChanged,
                                                         contentMeasurer,
                                                         selectedItems,
                                                         footer,
                                                         infectedFiles).Content()
                           },
                           measurePolicy = measurePolicy)
        // This check runs last so every constrainAs call above has already updated the helper
        // hash, and the caller is notified only when the declared helpers actually differ.
        if (scope.helpersHashCode != oldHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
