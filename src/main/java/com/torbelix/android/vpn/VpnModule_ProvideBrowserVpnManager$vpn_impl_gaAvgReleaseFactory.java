/*
 * Dagger factory that obtains a BrowserVpnManager from the VpnModule provider method, feeding it a
 * BrowserVpnState taken from a provider. get() resolves the state on each call and forwards to the
 * static method, which calls the module's shared INSTANCE and passes the result through a null
 * check.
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
public final class VpnModule_ProvideBrowserVpnManager$vpn_impl_gaAvgReleaseFactory implements Factory<BrowserVpnManager> {
  public final Provider<BrowserVpnState> browserVpnStateProvider;

  public VpnModule_ProvideBrowserVpnManager$vpn_impl_gaAvgReleaseFactory(
      Provider<BrowserVpnState> browserVpnStateProvider) {
    this.browserVpnStateProvider = browserVpnStateProvider;
  }

  @Override
  public BrowserVpnManager get() {
    return provideBrowserVpnManager$vpn_impl_gaAvgRelease(browserVpnStateProvider.get());
  }

  public static VpnModule_ProvideBrowserVpnManager$vpn_impl_gaAvgReleaseFactory create(
      Provider<BrowserVpnState> browserVpnStateProvider) {
    return new VpnModule_ProvideBrowserVpnManager$vpn_impl_gaAvgReleaseFactory(browserVpnStateProvider);
  }

  public static BrowserVpnManager provideBrowserVpnManager$vpn_impl_gaAvgRelease(
      BrowserVpnState state) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null manager.
    return Preconditions.checkNotNullFromProvides(VpnModule.INSTANCE.provideBrowserVpnManager$vpn_impl_gaAvgRelease(state));
  }
}
