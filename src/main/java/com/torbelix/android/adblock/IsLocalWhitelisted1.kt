/*
 * Builds a log message when invoked, prefixed with "NOT " when found is false, naming the view
 * model's localWhitelistId and the elapsed milliseconds.
 */
package com.torbelix.android.adblock

private class IsLocalWhitelisted1(private val found: Boolean,
                                  private val viewModel:WhitelistVM,
                                  private val startMillis: Long,
                                  private val host: String,
                                  private val pattern: String): () -> String {
  /**
   * The id and the clock are read at invocation; e.g. startMillis 1000, invoked at 1250, reports
   * 250ms.
   */
  override fun invoke(): String = "${if (found) "" else "NOT "}whitelisted by user on ${viewModel.localWhitelistId} in ${System.currentTimeMillis().minus(startMillis)}ms: $host | $pattern"
}
