/*
 * Supplies the UpsellViewModel key string from UpsellViewModel_HiltModules.KeyModule and throws if
 * that method ever returns null.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpsellViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpsellViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out the single instance from UpsellKeyFactoryHolder; the factory holds no fields, so
    // one instance can serve every caller.
    return UpsellKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpsellViewModel_HiltModules.KeyModule.provide());
  }
}
