/*
 * Supplies the view model's key string into the HiltViewModelMap key set, as its qualifier
 * metadata records; the string comes from the view model's key module.
 */
package com.torbelix.android.privacystatistics;

import com.torbelix.android.privacystatistics.PrivacyStatisticsKeyFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PrivacyStatisticsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrivacyStatisticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a shared holder instance rather than a new factory, since the factory keeps no
    // state.
    return PrivacyStatisticsKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the key module returns null.
    return Preconditions.checkNotNullFromProvides(PrivacyStatisticsViewModel_HiltModules.KeyModule.provide());
  }
}
