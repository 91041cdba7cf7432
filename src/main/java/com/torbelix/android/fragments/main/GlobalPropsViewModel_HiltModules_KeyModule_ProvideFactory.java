/*
 * Wraps KeyModule's key string as a Dagger Factory. Both get and the static provide delegate to
 * KeyModule.provide and check that the result is non-null.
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
public final class GlobalPropsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlobalPropsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance is returned, created on first use of
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails at once if KeyModule.provide ever returns null, instead of letting a null key reach
    // the set.
    return Preconditions.checkNotNullFromProvides(GlobalPropsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    static final GlobalPropsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlobalPropsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
