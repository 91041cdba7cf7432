/*
 * Draws the two-tab row inside an animated-visibility block, at full width and at a height read
 * from a dimension resource. The selected-tab state, view model and local-tab callback are passed
 * unchanged to TabRowTabsContent, which builds the individual tabs and their click handlers.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class TabRowContent(
    private val selectedTab: State<FileManager.FileSystem>,
    private val viewModel: VaultViewModel,
    private val onLocalTabSelected: () -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        val tabRowModifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.media_vault_tab_row_height))
        TabRow(
            selectedTabIndex = selectedTab.value.ordinal,
            modifier = tabRowModifier,
            backgroundColor = ASBTheme.colors.surface,
            tabs = TabRowTabsContent(
                selectedTab = selectedTab,
                viewModel = viewModel,
                onLocalTabSelected = onLocalTabSelected
            )
        )
    }
}
