/*
 * Builds a log message, only when invoked, saying that the given profile stayed current.
 */
package com.torbelix.android.adblock

private class ActiveProfileStayedMessage(
  private val profile: AdBlockProfile
): () -> String {
  override fun invoke(): String = "current adblock profile stayed $profile"
}
