/*
 * Builds BrowserVpnViewModel instances. get() pulls a SavedStateHandle, a VpnFeatureManager, an
 * AnalyticsManager, a VpnCenterRepository, a SecurityScanManager and a FastestManager from its
 * providers. It hands them to newInstance, which calls the constructor in that order. create()
 * wraps the six providers into a factory, and newInstance is the path that needs no providers.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.securityscanner.SecurityScanManager;
import com.torbelix.android.vpn.FastestManager;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrowserVpnViewModel_Factory implements Factory<BrowserVpnViewModel> {
  /**
   * All six provider fields are final and are only read in get().
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<SecurityScanManager> securityScanManagerProvider;

  public final Provider<FastestManager> fastestManagerProvider;

  /**
   * Keeps the six providers without calling them, so no dependency is created when the factory
   * itself is built.
   */
  public BrowserVpnViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<SecurityScanManager> securityScanManagerProvider,
      Provider<FastestManager> fastestManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.securityScanManagerProvider = securityScanManagerProvider;
    this.fastestManagerProvider = fastestManagerProvider;
  }

  @Override
  public BrowserVpnViewModel get() {
    // Every call yields a new BrowserVpnViewModel. The providers are resolved left to right,
    // SavedStateHandle first, so a provider that throws stops construction and leaves the later
    // providers uncalled.
    return newInstance(savedStateHandleProvider.get(), vpnFeatureManagerProvider.get(), analyticsManagerProvider.get(), vpnCenterRepositoryProvider.get(), securityScanManagerProvider.get(), fastestManagerProvider.get());
  }

  public static BrowserVpnViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<SecurityScanManager> securityScanManagerProvider,
      Provider<FastestManager> fastestManagerProvider) {
    return new BrowserVpnViewModel_Factory(savedStateHandleProvider, vpnFeatureManagerProvider, analyticsManagerProvider, vpnCenterRepositoryProvider, securityScanManagerProvider, fastestManagerProvider);
  }

  /**
   * The argument order is the constructor's. All six parameter types differ, so the compiler
   * rejects a swapped pair.
   */
  public static BrowserVpnViewModel newInstance(SavedStateHandle savedStateHandle,
      VpnFeatureManager vpnFeatureManager, AnalyticsManager analyticsManager,
      VpnCenterRepository vpnCenterRepository, SecurityScanManager securityScanManager,
      FastestManager fastestManager) {
    return new BrowserVpnViewModel(savedStateHandle, vpnFeatureManager, analyticsManager, vpnCenterRepository, securityScanManager, fastestManager);
  }
}
