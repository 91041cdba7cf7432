/*
 * Shows the vault's download list as a Compose screen inside this fragment's layout, wiring the
 * screen's back and item callbacks to fragment methods. A tapped entry opens in the viewer only
 * when its download succeeded and it is not local. onViewerOpened answers by navigating to the
 * viewer destination. Pressing back resets the vault view model's path to the vault root before
 * the inherited back handling runs.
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
import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.DownloadFileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.compose.screens.DownloadManagerScreen

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VaultDownloadManagerFragment : Hilt_VaultDownloadManagerFragment() {
    override fun getScreen() = TrackedScreen.MediaVaultDownloadManager
    override fun getLayoutResource() = R.layout.fr_vault_main_downloadmanager
    override fun getCurrentDestinationId() = R.id.vaultDownloadManager

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return super.createView(inflater, container).apply {
            findViewById<ComposeView>(R.id.compose_view_vault_download_manager).setContent {
                // Scope view models to the hosting activity
                val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> { requireActivity() }
                CompositionLocalProvider(
                    LocalViewModelStoreOwner provides viewModelStoreOwner.current
                ) {
                    ASBTheme {
                        // The screen is composed only while the fragment's view is non-null;
                        // otherwise the theme wraps no content.
                        if (this@VaultDownloadManagerFragment.view != null) {
                            DownloadManagerScreen(
                                { popBackStack() },
                                { openFile(it) },
                            )
                        }
                    }
                }
            }
        }
    }

    private fun openFile(downloadFileInfo: DownloadFileInfo) {
        // Any status other than SUCCEEDED, and any local entry, leaves the tap with no effect.
        // Only a succeeded remote download is wrapped in a MediaFile, built from the download view
        // model's file info, and opened.
        if (downloadFileInfo.status == IMetaFsOperation.Status.SUCCEEDED) {
            if (!downloadFileInfo.isLocal) {
                val mediaFile = MediaFile(
                    downloadViewModel.getFileInfo(downloadFileInfo)
                )
                openFile(mediaFile, true)
            }
        }
    }

    override fun onViewerOpened() {
        navigate(VaultDownloadManagerFragmentDirections.actionDownloadManagerToViewer())
    }

    override fun onBackPressed() {
        // Runs before super.onBackPressed, so the path is already the vault root when the
        // inherited back handling proceeds.
        vaultViewModel.setPath(FileManager.FileSystem.VAULT.rootPath)
        super.onBackPressed()
    }
}
