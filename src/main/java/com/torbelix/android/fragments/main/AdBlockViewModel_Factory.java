/*
 * Builds AdBlockViewModel instances. get() draws a SavedStateHandle, an AdBlockManager and an
 * AnalyticsManager from the stored providers and passes them to newInstance, which calls the
 * constructor. create() is the static entry point that wraps the three providers. newInstance can
 * also be called directly with ready values, bypassing the providers.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdBlockViewModel_Factory implements Factory<AdBlockViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<AdBlockManager> adBlockManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public AdBlockViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AdBlockViewModel get() {
    // A new AdBlockViewModel is built on every get(). The providers are resolved left to right, in
    // the constructor's argument order.
    return newInstance(savedStateHandleProvider.get(), adBlockManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static AdBlockViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AdBlockViewModel_Factory(savedStateHandleProvider, adBlockManagerProvider, analyticsManagerProvider);
  }

  /**
   * Does no checks of its own and passes the three values straight to the constructor.
   */
  public static AdBlockViewModel newInstance(SavedStateHandle savedStateHandle,
      AdBlockManager adBlockManager, AnalyticsManager analyticsManager) {
    return new AdBlockViewModel(savedStateHandle, adBlockManager, analyticsManager);
  }
}
