/*
 * Supplies the string key returned by CmPageViewModel_HiltModules.KeyModule.provide(), which the
 * qualifier metadata marks as a member of HiltViewModelMap.KeySet; create() reuses one instance
 * from CmPageViewModelKeyFactoryHolder.
 */
package com.torbelix.android.fragments.main.cm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CmPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CmPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return CmPageViewModelKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    // A null key from the module fails here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(CmPageViewModel_HiltModules.KeyModule.provide());
  }
}
