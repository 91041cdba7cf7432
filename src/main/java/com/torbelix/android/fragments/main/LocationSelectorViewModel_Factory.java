/*
 * Creates LocationSelectorViewModel objects from a SavedStateHandle provider and a FastestManager
 * provider. Both providers are stored at construction and queried only when get runs. get passes
 * both values through newInstance to the constructor, so each call yields a new instance.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.vpn.FastestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationSelectorViewModel_Factory implements Factory<LocationSelectorViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<FastestManager> fastestManagerProvider;

  public LocationSelectorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FastestManager> fastestManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fastestManagerProvider = fastestManagerProvider;
  }

  @Override
  public LocationSelectorViewModel get() {
    // Resolves the handle before the manager. If either provider throws, no view model is built.
    return newInstance(savedStateHandleProvider.get(), fastestManagerProvider.get());
  }

  public static LocationSelectorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FastestManager> fastestManagerProvider) {
    return new LocationSelectorViewModel_Factory(savedStateHandleProvider, fastestManagerProvider);
  }

  /**
   * Constructs the view model from already resolved values, without touching any provider.
   */
  public static LocationSelectorViewModel newInstance(SavedStateHandle savedStateHandle,
      FastestManager fastestManager) {
    return new LocationSelectorViewModel(savedStateHandle, fastestManager);
  }
}
