/*
 * Supplies a `DeviceWideRepository` to dependency injection by resolving a `VpnCenterRepository`
 * from its provider on each `get()` and passing it to the module's provide method.
 * `checkNotNullFromProvides` throws if the module returns null, so the injected value is never
 * null. `create` builds the factory, and the static provide method can be called on its own.
 */
package com.torbelix.android.vpn.vpncenter;

import com.torbelix.android.vpn.DeviceWideRepository;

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
public final class VpnCenterRepositoryModule_ProvideDeviceWideRepositoryFactory implements Factory<DeviceWideRepository> {
  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public VpnCenterRepositoryModule_ProvideDeviceWideRepositoryFactory(
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider) {
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
  }

  @Override
  public DeviceWideRepository get() {
    // The repository is resolved from the provider at call time, not when the factory is
    // constructed.
    return provideDeviceWideRepository(vpnCenterRepositoryProvider.get());
  }

  public static VpnCenterRepositoryModule_ProvideDeviceWideRepositoryFactory create(
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider) {
    return new VpnCenterRepositoryModule_ProvideDeviceWideRepositoryFactory(vpnCenterRepositoryProvider);
  }

  public static DeviceWideRepository provideDeviceWideRepository(
      VpnCenterRepository vpnCenterRepository) {
    return Preconditions.checkNotNullFromProvides(VpnCenterRepositoryModule.INSTANCE.provideDeviceWideRepository(vpnCenterRepository));
  }
}
