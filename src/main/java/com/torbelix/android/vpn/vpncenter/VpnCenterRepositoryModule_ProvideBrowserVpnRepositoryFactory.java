/*
 * Supplies a `BrowserVpnRepository` to dependency injection by asking the injected provider for a
 * `VpnCenterRepository` on each `get()` and passing it to the module's provide method.
 * `checkNotNullFromProvides` throws if that method returns null, so callers never receive null.
 * The static `create` and `provideBrowserVpnRepository` methods let code build the factory or call
 * the provide step without an instance.
 */
package com.torbelix.android.vpn.vpncenter;

import com.torbelix.android.vpn.BrowserVpnRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnCenterRepositoryModule_ProvideBrowserVpnRepositoryFactory implements Factory<BrowserVpnRepository> {
  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public VpnCenterRepositoryModule_ProvideBrowserVpnRepositoryFactory(
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider) {
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
  }

  @Override
  public BrowserVpnRepository get() {
    // Each call asks the provider afresh; any reuse across calls depends on that provider, not on
    // this factory.
    return provideBrowserVpnRepository(vpnCenterRepositoryProvider.get());
  }

  public static VpnCenterRepositoryModule_ProvideBrowserVpnRepositoryFactory create(
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider) {
    return new VpnCenterRepositoryModule_ProvideBrowserVpnRepositoryFactory(vpnCenterRepositoryProvider);
  }

  public static BrowserVpnRepository provideBrowserVpnRepository(
      VpnCenterRepository vpnCenterRepository) {
    return Preconditions.checkNotNullFromProvides(VpnCenterRepositoryModule.INSTANCE.provideBrowserVpnRepository(vpnCenterRepository));
  }
}
