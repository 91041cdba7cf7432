/*
 * Builds CmPageViewModel instances from three providers: get() draws a saved-state handle, a VPN
 * feature manager and an ad-block manager, then hands them to newInstance, which calls the
 * constructor. Nothing is cached, so every get() yields a new view model and calls each provider
 * once.
 */
package com.torbelix.android.fragments.main.cm;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.vpn.VpnFeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmPageViewModel_Factory implements Factory<CmPageViewModel> {
  public final Provider<SavedStateHandle> handleProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AdBlockManager> adBlockManagerProvider;

  public CmPageViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AdBlockManager> adBlockManagerProvider) {
    this.handleProvider = handleProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
  }

  @Override
  public CmPageViewModel get() {
    // Providers are read in constructor-argument order; a provider that returns a shared object
    // passes that same object to each new view model.
    return newInstance(handleProvider.get(), vpnFeatureManagerProvider.get(), adBlockManagerProvider.get());
  }

  public static CmPageViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AdBlockManager> adBlockManagerProvider) {
    return new CmPageViewModel_Factory(handleProvider, vpnFeatureManagerProvider, adBlockManagerProvider);
  }

  /**
   * Lets a caller that already holds the three objects build the view model without going through
   * any providers.
   */
  public static CmPageViewModel newInstance(SavedStateHandle savedStateHandle,
      VpnFeatureManager vpnFeatureManager, AdBlockManager adBlockManager) {
    return new CmPageViewModel(savedStateHandle, vpnFeatureManager, adBlockManager);
  }
}
