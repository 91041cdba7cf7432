/*
 * Supplies the DnsSelectorViewModel key for Hilt's ViewModel key set. It delegates to
 * DnsSelectorViewModel_HiltModules.KeyModule.provide and rejects a null result.
 */
package com.torbelix.android.fragments.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DnsSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // get() and the static provide() return the same value. get() is the Factory interface method.
    return provide();
  }

  public static DnsSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return DnsSelectorKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DnsSelectorViewModel_HiltModules.KeyModule.provide());
  }
}
