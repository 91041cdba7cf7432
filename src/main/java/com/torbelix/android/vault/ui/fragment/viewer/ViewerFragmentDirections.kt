/*
 * Exposes the global navigation action to the vault main screen, passing an optional path and
 * request code through unchanged.
 */
package com.torbelix.android.vault.ui.fragment.viewer

import androidx.navigation.NavDirections
import com.torbelix.android.mediavault.impl.NavVaultDirections

class ViewerFragmentDirections {
  companion object {
    fun actionGlobalVaultMain(path: String? = null, requestCode: String? = null): NavDirections =
        NavVaultDirections.actionGlobalVaultMain(path, requestCode)
  }
}
