/*
 * Builds directions for the global vault main action by handing them to NavVaultDirections, with
 * both arguments null by default.
 */
package com.torbelix.android.vault.ui.fragment.downloads

import androidx.navigation.NavDirections
import com.torbelix.android.mediavault.impl.NavVaultDirections

class VaultDownloadSettingsPathsFragmentDirections {
    companion object {
        fun actionGlobalVaultMain(path: String? = null, requestCode: String? = null): NavDirections =
            NavVaultDirections.actionGlobalVaultMain(path, requestCode)
    }
}
