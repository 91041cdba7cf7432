/*
 * Supplies the string key that, per the qualifier metadata, goes into Hilt's view-model key set
 * for SecurityScanViewModel. It takes no inputs, so create() returns one shared holder instance.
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
public final class SecurityScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecurityScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SecurityScanKeyFactoryHolder.INSTANCE;
  }

  /**
   * The key from KeyModule.provide() is null-checked, which throws instead of registering a null
   * key.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SecurityScanViewModel_HiltModules.KeyModule.provide());
  }
}
