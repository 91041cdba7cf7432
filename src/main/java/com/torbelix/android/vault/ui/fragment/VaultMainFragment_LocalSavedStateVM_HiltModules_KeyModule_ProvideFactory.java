/*
 * Exposes KeyModule.provide() as a Factory<String> so the view model key can be added to the key
 * set. get() and provide() both return that class-name string after a non-null check.
 */
package com.torbelix.android.vault.ui.fragment;

import com.torbelix.android.vault.ui.fragment.LocalSavedStateVMKeyFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VaultMainFragment_LocalSavedStateVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VaultMainFragment_LocalSavedStateVM_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the instance held in LocalSavedStateVMKeyFactoryHolder.KEY_MODULE_PROVIDE_FACTORY instead of allocating
    // one. This factory has no fields.
    return LocalSavedStateVMKeyFactoryHolder.KEY_MODULE_PROVIDE_FACTORY;
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, since a provided value may
   * not be null unless marked nullable.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VaultMainFragment_LocalSavedStateVM_HiltModules.KeyModule.provide());
  }
}
