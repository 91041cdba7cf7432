/*
 * Builds navigation directions out of the download settings screen; the private constructor leaves
 * the companion's functions as the only entry point.
 */
package com.torbelix.android.vault.ui.fragment.downloads

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torbelix.android.mediavault.impl.NavVaultDirections
import com.torbelix.android.mediavault.impl.R

class VaultDownloadSettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Passes both optional arguments unchanged to the shared vault graph's global action.
     */
    fun actionGlobalVaultMain(
      path: String? = null,
      requestCode: String? = null,
    ): NavDirections = NavVaultDirections.actionGlobalVaultMain(
        path,
        requestCode
    )

    fun actionVaultDownloadsettingsToPaths(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vault_downloadsettings_to_paths)
  }
}
