/*
 * Builds a log message only when invoked, pairing the given profile with the view model's
 * currentProfile, which is read at that moment rather than at construction.
 */
package com.torbelix.android.adblock

private class ActiveProfileChangedMessage(
  private val profile: AdBlockProfile,
  private val viewModel: WhitelistVM
): () -> String {
  override fun invoke(): String {
    val old = viewModel.currentProfile
    return "current adblock profile became $profile (old: $old)"
  }
}
