/*
 * Shows a Compose download-settings screen inside a fragment's classic layout. createView lets the
 * superclass inflate the layout, then fills its ComposeView with the themed screen, routing back
 * presses to popBackStack and the paths action to navigate. View models in the screen resolve
 * against the Activity, so they are shared across screens.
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
import com.torbelix.android.mediavault.impl.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.ui.compose.screens.DownloadSettingsScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VaultDownloadSettingsFragment : Hilt_VaultDownloadSettingsFragment() {

    override fun getScreen() = TrackedScreen.MediaVaultDownloadSettings
    override fun getLayoutResource() = R.layout.fr_vault_main_downloadsettings
    override fun getCurrentDestinationId() = R.id.vaultDownloadSettings

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = super.createView(inflater, group)

        view.findViewById<ComposeView>(
            R.id.compose_view_vault_download_settings,
        ).setContent {
            /**
             * Provide the Activity as the ViewModelStoreOwner for the subtree.
             */
            val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> { requireActivity() }
            // The composition local is created here and never provided, so current returns its
            // default, requireActivity(), which throws if the fragment is detached.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides viewModelStoreOwner.current,
            ) {
                ASBTheme {
                    // Only render while the fragment still has its view
                    if (this@VaultDownloadSettingsFragment.view != null) {
                        DownloadSettingsScreen(
                            onBackPressed = ::popBackStack,
                            onDownloadPaths = ::navigateToDownloadPaths,
                        )
                    }
                }
            }
        }
        // Return the superclass-inflated view so the host receives the same view whose ComposeView
        // was filled.
        return view
    }

    private fun navigateToDownloadPaths() {
        // Uses an action with no arguments, so the destination gets an empty argument bundle.
        navigate(VaultDownloadSettingsFragmentDirections.actionVaultDownloadsettingsToPaths())
    }
}
