/*
 * Dagger factory for VpnFeatureManagerImpl that joins a BrowserVpnManager and a
 * DeviceWideVpnManager, each drawn from its own provider when get() runs. create() stores the two
 * providers, get() resolves them browser first and device-wide second, and newInstance passes both
 * to the constructor. Although the binding is marked Singleton, this class holds no instance and
 * builds a new one per get().
 */
package com.torbelix.android.vpn;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VpnFeatureManagerImpl_Factory implements Factory<VpnFeatureManagerImpl> {
  public final Provider<BrowserVpnManager> browserVpnManagerProvider;

  public final Provider<DeviceWideVpnManager> deviceWideVpnManagerProvider;

  public VpnFeatureManagerImpl_Factory(Provider<BrowserVpnManager> browserVpnManagerProvider,
      Provider<DeviceWideVpnManager> deviceWideVpnManagerProvider) {
    this.browserVpnManagerProvider = browserVpnManagerProvider;
    this.deviceWideVpnManagerProvider = deviceWideVpnManagerProvider;
  }

  @Override
  public VpnFeatureManagerImpl get() {
    // If the browser manager provider throws, the call stops before the device-wide provider is
    // touched.
    return newInstance(browserVpnManagerProvider.get(), deviceWideVpnManagerProvider.get());
  }

  public static VpnFeatureManagerImpl_Factory create(
      Provider<BrowserVpnManager> browserVpnManagerProvider,
      Provider<DeviceWideVpnManager> deviceWideVpnManagerProvider) {
    return new VpnFeatureManagerImpl_Factory(browserVpnManagerProvider, deviceWideVpnManagerProvider);
  }

  public static VpnFeatureManagerImpl newInstance(BrowserVpnManager browserVpnManager,
      DeviceWideVpnManager deviceWideVpnManager) {
    return new VpnFeatureManagerImpl(browserVpnManager, deviceWideVpnManager);
  }
}
