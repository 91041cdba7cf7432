/*
 * Builds a log message, only when invoked, naming the whitelist entry being deleted globally.
 */
package com.torbelix.android.adblock

import com.torbelix.android.adblock.data.WhitelistEntry

private class DeletingGloballyMessage(private val entry: WhitelistEntry): () -> String {
  override fun invoke(): String = "deleting $entry globally"
}
