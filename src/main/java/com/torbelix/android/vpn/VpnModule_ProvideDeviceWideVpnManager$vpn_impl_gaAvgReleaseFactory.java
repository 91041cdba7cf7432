/*
 * Dagger factory that turns a DeviceWideState from its provider into a DeviceWideVpnManager by
 * calling the matching VpnModule method on the module's shared INSTANCE. create() captures the
 * provider, and get() resolves the state on each call and delegates to the static method, so
 * nothing is cached in this class.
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
public final class VpnModule_ProvideDeviceWideVpnManager$vpn_impl_gaAvgReleaseFactory implements Factory<DeviceWideVpnManager> {
  public final Provider<DeviceWideState> deviceWideStateProvider;

  public VpnModule_ProvideDeviceWideVpnManager$vpn_impl_gaAvgReleaseFactory(
      Provider<DeviceWideState> deviceWideStateProvider) {
    this.deviceWideStateProvider = deviceWideStateProvider;
  }

  @Override
  public DeviceWideVpnManager get() {
    return provideDeviceWideVpnManager$vpn_impl_gaAvgRelease(deviceWideStateProvider.get());
  }

  public static VpnModule_ProvideDeviceWideVpnManager$vpn_impl_gaAvgReleaseFactory create(
      Provider<DeviceWideState> deviceWideStateProvider) {
    return new VpnModule_ProvideDeviceWideVpnManager$vpn_impl_gaAvgReleaseFactory(deviceWideStateProvider);
  }

  public static DeviceWideVpnManager provideDeviceWideVpnManager$vpn_impl_gaAvgRelease(
      DeviceWideState state) {
    // A null result from the module is rejected here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(VpnModule.INSTANCE.provideDeviceWideVpnManager$vpn_impl_gaAvgRelease(state));
  }
}
