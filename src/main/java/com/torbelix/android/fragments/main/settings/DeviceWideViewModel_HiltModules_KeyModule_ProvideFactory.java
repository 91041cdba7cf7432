/*
 * Supplies, as a Dagger Factory of String, the key under which DeviceWideViewModel is registered
 * for Hilt's view-model lookup. get() delegates to provide(), which reads the string from
 * DeviceWideViewModel_HiltModules.KeyModule and fails if it is null. create() returns the shared
 * instance held by DeviceWideKeyProvideFactoryHolder instead of allocating a new factory.
 */
package com.torbelix.android.fragments.main.settings;

import com.torbelix.android.fragments.main.settings.DeviceWideKeyProvideFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DeviceWideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceWideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return DeviceWideKeyProvideFactoryHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceWideViewModel_HiltModules.KeyModule.provide());
  }
}
