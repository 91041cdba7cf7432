/*
 * Dagger factory for the VpnFeatureManager interface: it resolves a BrowserVpnManager and a
 * DeviceWideVpnManager from their providers and hands both to VpnModule.provideVpnFeatureManager
 * on the module's shared INSTANCE. The static provideVpnFeatureManager method can also be called
 * with ready values, and in both paths a null return from the module fails with
 * NullPointerException. No object is stored here, so each get() call invokes the module method
 * anew.
 */
package com.torbelix.android.vpn;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VpnModule_ProvideVpnFeatureManagerFactory implements Factory<VpnFeatureManager> {
  public final Provider<BrowserVpnManager> browserVpnManagerProvider;

  public final Provider<DeviceWideVpnManager> deviceWideVpnManagerProvider;

  public VpnModule_ProvideVpnFeatureManagerFactory(
      Provider<BrowserVpnManager> browserVpnManagerProvider,
      Provider<DeviceWideVpnManager> deviceWideVpnManagerProvider) {
    this.browserVpnManagerProvider = browserVpnManagerProvider;
    this.deviceWideVpnManagerProvider = deviceWideVpnManagerProvider;
  }

  @Override
  public VpnFeatureManager get() {
    // The browser manager is resolved before the device-wide manager, following argument order.
    return provideVpnFeatureManager(browserVpnManagerProvider.get(), deviceWideVpnManagerProvider.get());
  }

  public static VpnModule_ProvideVpnFeatureManagerFactory create(
      Provider<BrowserVpnManager> browserVpnManagerProvider,
      Provider<DeviceWideVpnManager> deviceWideVpnManagerProvider) {
    return new VpnModule_ProvideVpnFeatureManagerFactory(browserVpnManagerProvider, deviceWideVpnManagerProvider);
  }

  public static VpnFeatureManager provideVpnFeatureManager(BrowserVpnManager browserVpnManager,
      DeviceWideVpnManager deviceWideVpnManager) {
    return Preconditions.checkNotNullFromProvides(VpnModule.INSTANCE.provideVpnFeatureManager(browserVpnManager, deviceWideVpnManager));
  }
}
