/*
 * Exposes the navigation actions from the download manager: the global vault-main action passes
 * its optional path and requestCode to NavVaultDirections, and the viewer action carries no
 * arguments.
 */
package com.torbelix.android.vault.ui.fragment.downloads

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torbelix.android.mediavault.impl.NavVaultDirections
import com.torbelix.android.mediavault.impl.R

class VaultDownloadManagerFragmentDirections private constructor() {
  companion object {
    fun actionGlobalVaultMain(path: String? = null, requestCode: String? = null):
        NavDirections  = NavVaultDirections.actionGlobalVaultMain(path, requestCode)

    fun actionDownloadManagerToViewer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_downloadManager_to_viewer)
  }
}
