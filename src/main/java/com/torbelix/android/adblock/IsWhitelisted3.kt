/*
 * Builds a log message, when invoked, saying whitelisting for the host could not be determined.
 */
package com.torbelix.android.adblock

private class IsWhitelisted3(private val host: String): () -> String {
  override fun invoke(): String = "could not determine whitelisting for $host"
}
