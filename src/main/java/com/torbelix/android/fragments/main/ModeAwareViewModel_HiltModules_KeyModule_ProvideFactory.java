/*
 * Supplies the ModeAwareViewModel key string as a Factory<String>. create returns one shared
 * instance instead of allocating.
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
public final class ModeAwareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModeAwareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ModeAwareViewModelKeyInstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Reads the string from ModeAwareViewModel_HiltModules.KeyModule and throws if it is null.
    return Preconditions.checkNotNullFromProvides(ModeAwareViewModel_HiltModules.KeyModule.provide());
  }
}
