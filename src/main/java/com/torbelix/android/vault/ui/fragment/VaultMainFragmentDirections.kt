/*
 * Lists the navigation actions available from the vault main screen. The global vault-main action
 * hands its optional path and requestCode to NavVaultDirections. The other three return
 * argument-free directions to the viewer, download manager and download settings destinations.
 */
package com.torbelix.android.vault.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torbelix.android.mediavault.impl.NavVaultDirections
import com.torbelix.android.mediavault.impl.R

class VaultMainFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments default to null, matching the defaults in VaultMainFragmentArgs.
     */
    fun actionGlobalVaultMain(path: String? = null, requestCode: String? = null):
        NavDirections  = NavVaultDirections.actionGlobalVaultMain(path, requestCode)

    fun actionVaultMainToViewer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vaultMain_to_viewer)

    fun actionVaultMainToVaultDownloadManager(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vaultMain_to_vaultDownloadManager)

    fun actionVaultMainToVaultDownloadSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vaultMain_to_vaultDownloadSettings)
  }
}
