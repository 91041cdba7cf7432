/*
 * Exposes the PrefPropsViewModel key string as a Factory<String>. create returns one shared
 * instance rather than a new one.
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
public final class PrefPropsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrefPropsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return PrefPropsViewModelKeyInstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Takes the string from PrefPropsViewModel_HiltModules.KeyModule and throws if it is null.
    return Preconditions.checkNotNullFromProvides(PrefPropsViewModel_HiltModules.KeyModule.provide());
  }
}
