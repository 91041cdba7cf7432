/*
 * Provides the AdvancedSettingsViewModel key string to Hilt's view-model key set. get delegates to
 * provide, which takes the value from the KeyModule in AdvancedSettingsViewModel_HiltModules and
 * rejects a null result.
 */
package com.torbelix.android.fragments.main.settings;

import com.torbelix.android.fragments.main.settings.AdvancedSettingsViewModelKeyFactoryHolder;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's INSTANCE field instead of allocating; without fields, any instance of
    // this factory gives the same result.
    return AdvancedSettingsViewModelKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module ever returns null, so only a non-null key is
    // contributed.
    return Preconditions.checkNotNullFromProvides(AdvancedSettingsViewModel_HiltModules.KeyModule.provide());
  }
}
