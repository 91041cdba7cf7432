/*
 * Each invoke reads the owner from its Lazy and hands back that owner's ViewModelStore, so the
 * store follows whatever owner the Lazy yields.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SettingsFragmentStore3(
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override operator fun invoke(): ViewModelStore {
    return this.ownerLazy.value.viewModelStore
  }
}
