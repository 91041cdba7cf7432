/*
 * Supplies the string key that, per the qualifier metadata, goes into Hilt's view-model key set
 * for MainContentViewModel. It takes no inputs, so create() hands out one shared holder instance.
 */
package com.torbelix.android.foreground;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MainContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return MainContentKeyFactoryHolder.INSTANCE;
  }

  /**
   * The key from KeyModule.provide() is null-checked, which throws instead of registering a null
   * key.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainContentViewModel_HiltModules.KeyModule.provide());
  }
}
