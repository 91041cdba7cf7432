/*
 * Supplies the ZoneViewModel key string as a Factory. get() delegates to the static provide(),
 * which calls KeyModule.provide() and rejects a null result with an exception. create() returns
 * the shared instance held in ZoneViewModelKeyFactory.INSTANCE instead of building a new factory.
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
public final class ZoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ZoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ZoneViewModelKeyFactory.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ZoneViewModel_HiltModules.KeyModule.provide());
  }
}
