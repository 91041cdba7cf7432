/*
 * Provides the string key under which WebShieldViewModel enters Hilt's view-model key set, read
 * from the key module's provide(). create() returns a shared holder instance that keeps no state,
 * and the key is null-checked, so a missing key fails immediately.
 */
package com.torbelix.android.webshield;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WebShieldViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebShieldViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ViewModelKeyHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WebShieldViewModel_HiltModules.KeyModule.provide());
  }
}
