/*
 * Returns the CreationExtras used to build a view model. The caller's provider comes first, then
 * the owner's default extras, and CreationExtras.Empty if neither gives any.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class SettingsFragmentExtras4(
  private val extrasProvider: (() -> CreationExtras?)?,
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override operator fun invoke(): CreationExtras {
    val factoryPromise = this.extrasProvider
    if (factoryPromise != null) {
      // A provider result that is not null is returned at once, and the owner Lazy is not touched
      // on that path.
      factoryPromise()?.let { return it }
    }
    val owner = this.ownerLazy.value
    return if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
