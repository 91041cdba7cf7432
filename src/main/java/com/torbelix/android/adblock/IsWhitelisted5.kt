/*
 * Builds a log message for a host and pattern whitelisted by the user, with elapsed milliseconds
 * measured from startMillis at invocation.
 */
package com.torbelix.android.adblock

private class IsWhitelisted5(private val startMillis: Long,
                             private val host: String,
                             private val pattern: String): () -> String {
  override fun invoke(): String = "whitelisted by user in ${System.currentTimeMillis().minus(startMillis)}ms: $host | $pattern"
}
