/*
 * Hosts a Compose screen inside the view that the superclass creates, wrapping it in the app theme
 * and giving it a view model owner scoped to the activity. The screen gets two callbacks: one pops
 * the back stack and one navigates to the global vault main destination.
 */
package com.torbelix.android.vault.ui.fragment.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.mediavault.impl.R as R_2
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.ui.compose.screens.DownloadSettingsPathsScreen

class VaultDownloadSettingsPathsFragment: AMainFragment() {

    override fun getScreen() = TrackedScreen.Untracked
    override fun getLayoutResource() = R_2.layout.fr_vault_downloadsettings_paths
    override fun getCurrentDestinationId() = R_2.id.vaultDownloadPaths

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.createView(inflater, container)

        // Compose content
        view.findViewById<ComposeView>(R_2.id.compose_view_vault_download_settings_paths).setContent {
            // Falls back to the hosting activity as the view model store owner
            val local = compositionLocalOf<ViewModelStoreOwner> { requireActivity() }
            // No provider exists for this new local, so current returns its default, the activity.
            // requireActivity throws if the fragment is detached.
            CompositionLocalProvider(LocalViewModelStoreOwner provides local.current) {
                ASBTheme {
                    // The fragment's view is null after its view is destroyed, so the screen is
                    // composed only while a view exists.
                    if (this@VaultDownloadSettingsPathsFragment.view != null) {
                        DownloadSettingsPathsScreen(
                            this@VaultDownloadSettingsPathsFragment::popBackStack,
                            this@VaultDownloadSettingsPathsFragment::navigateToSelectPath
                        )
                    }
                }
            }
        }

        return view
    }

    private fun navigateToSelectPath() {
        // Both path and requestCode stay null.
        navigate(VaultDownloadSettingsPathsFragmentDirections.actionGlobalVaultMain())
    }
}
