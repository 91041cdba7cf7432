/*
 * Wraps a () -> ViewModelStoreOwner and forwards every invoke to it, returning its result
 * unchanged and caching nothing.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.ViewModelStoreOwner

internal class SettingsFragmentStoreOwner17(
  private val function: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override operator fun invoke(): ViewModelStoreOwner {
    return this.function()
  }
}
