/*
 * Emits the vault tab and then the local tab. Each tab works out whether it is selected by
 * comparing the shared selected-tab state with its own FileSystem value, and a click hands off to
 * a small action object that updates the view model.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class TabRowTabsContent(
    private val selectedTab: State<FileManager.FileSystem>,
    private val viewModel: VaultViewModel,
    private val onLocalTabSelected: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both tabs use the same color pair, so the selected one stands out only through the
        // accent color.
        Tab(
            selected = selectedTab.value == FileManager.FileSystem.VAULT,
            onClick = SelectVaultTabAction(viewModel),
            selectedContentColor = ASBTheme.colors.accent,
            unselectedContentColor = ASBTheme.colors.onSurface
        ) {
            Text(CallerAPI.getString(APP_STR_MEDIA_VAULT))
        }

        // Only this tab also fires onLocalTabSelected, and it does so before the view model
        // switches tabs.
        Tab(
            selected = selectedTab.value == FileManager.FileSystem.LOCAL,
            onClick = SelectLocalTabAction(
                onLocalTabSelected = onLocalTabSelected,
                viewModel = viewModel
            ),
            selectedContentColor = ASBTheme.colors.accent,
            unselectedContentColor = ASBTheme.colors.onSurface
        ) {
            Text(CallerAPI.getString(APP_STR_MEDIA_LOCAL_FOLDER))
        }
    }
}
