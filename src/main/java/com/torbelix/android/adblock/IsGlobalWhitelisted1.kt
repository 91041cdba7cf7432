/*
 * Builds a log message for a host and pattern reported as whitelisted, giving the elapsed time as
 * current milliseconds minus startMillis when invoked.
 */
package com.torbelix.android.adblock

private class IsGlobalWhitelisted1(private val startMillis: Long,
                                   private val host: String,
                                   private val pattern: String): () -> String {
  override fun invoke(): String = "whitelisted by aaa in ${System.currentTimeMillis().minus(startMillis)}ms: $host | $pattern"
}
