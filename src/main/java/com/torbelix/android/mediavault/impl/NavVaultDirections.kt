/*
 * Supplies NavDirections for the global vault-main action, with optional path and request code.
 */
package com.torbelix.android.mediavault.impl

import androidx.navigation.NavDirections

class NavVaultDirections {
	
	companion object {
		fun actionGlobalVaultMain(
			path: String? = null,
			requestCode: String? = null
			): NavDirections =
			ActionGlobalVaultMain(path, requestCode)
	}
}
