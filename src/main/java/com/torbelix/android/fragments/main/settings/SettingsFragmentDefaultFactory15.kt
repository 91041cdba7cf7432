/*
 * Supplies the ViewModelProvider.Factory for a view model of the settings fragment. It resolves
 * the owner Lazy on each invoke and prefers the owner's own default factory.
 */
package com.torbelix.android.fragments.main.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class SettingsFragmentDefaultFactory15(
  private val fragment: Fragment,
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override operator fun invoke(): ViewModelProvider.Factory {
    val owner = this.ownerLazy.value
    return if (owner is HasDefaultViewModelProviderFactory) {
      // If the owner implements HasDefaultViewModelProviderFactory but returns null, the
      // fragment's factory is used. Owners without that interface always get the fragment's
      // factory.
      owner.defaultViewModelProviderFactory ?: this.fragment.defaultViewModelProviderFactory
    } else {
      this.fragment.defaultViewModelProviderFactory
    }
  }
}
