/*
 * Supplies the String key that registers WhitelistVM in Hilt's view model key set. It takes the
 * key from WhitelistVM_HiltModules.KeyModule.provide and fails on null.
 */
package com.torbelix.android.adblock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.adblock.WhitelistKeyFactoryHolder;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class WhitelistVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WhitelistVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance kept in WhitelistKeyFactoryHolder instead of building a new
    // factory.
    return WhitelistKeyFactoryHolder.whitelistKeyFactory;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WhitelistVM_HiltModules.KeyModule.provide());
  }
}
