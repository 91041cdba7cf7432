/*
 * Suspending view-model extension that passes a host and title to the repository's local
 * whitelist.
 */
package com.torbelix.android.adblock

private suspend fun WhitelistVM.addToLocalWhitelistTask(host: String, title: String) {
  repository.addToLocalWhitelist(host, title)
}
