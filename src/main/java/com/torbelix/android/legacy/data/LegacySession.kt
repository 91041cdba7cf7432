/*
 * Marks a session valid only when it has a profile and a non-blank access token.
 */
package com.torbelix.android.legacy.data

data class LegacySession(
  val profile: Profile?,
  val accessToken: String?,
  val refreshToken: String?
) {
  val valid = profile != null && accessToken != null && !accessToken.isBlank()
}
