/*
 * Wraps an exception in a no-argument function that returns that same exception on each call.
 */
package com.torbelix.android.adblock

private class SetGlobalWhitelistFailure(private val exception: Exception): () -> Exception {
  override fun invoke(): Exception = exception
}
