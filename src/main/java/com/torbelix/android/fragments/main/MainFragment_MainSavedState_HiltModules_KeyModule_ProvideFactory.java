/*
 * Supplies the MainSavedState key string as a Factory<String>. create hands out one shared
 * instance, and get and provide both delegate to
 * MainFragment_MainSavedState_HiltModules.KeyModule.provide.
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
public final class MainFragment_MainSavedState_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainFragment_MainSavedState_HiltModules_KeyModule_ProvideFactory create() {
    return MainSavedStateKeyInstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so a null key fails here instead
    // of entering the key set.
    return Preconditions.checkNotNullFromProvides(MainFragment_MainSavedState_HiltModules.KeyModule.provide());
  }
}
