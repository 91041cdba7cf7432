/*
 * Exposes the LocationSelectorViewModel key string as a Factory<String>. create returns one shared
 * instance held in a holder instead of allocating a new one.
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
public final class LocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return LocationSelectorViewModelKeyInstanceHolder.INSTANCE;
  }

  public static String provide() {
    // get and provide both read the string from KeyModule.provide. checkNotNullFromProvides throws
    // if that method returns null.
    return Preconditions.checkNotNullFromProvides(LocationSelectorViewModel_HiltModules.KeyModule.provide());
  }
}
