/*
 * Dagger factory producing the unqualified, singleton-scoped DeviceWideState from
 * PrefPropsRepository through the module's provideDeviceWideVpnState.
 */
package com.torbelix.android.repo;

import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.DeviceWideState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideDeviceWideVpnStateFactory implements Factory<DeviceWideState> {
  /**
   * PrefPropsRepository source, asked for an instance on every get call.
   */
  public final Provider<PrefPropsRepository> provider;

  public SecurityPresetDefaultsModule_ProvideDeviceWideVpnStateFactory(
      Provider<PrefPropsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public DeviceWideState get() {
    // Resolves the repository first, then delegates to the static provider so both paths apply the
    // same null check.
    return provideDeviceWideVpnState(provider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideDeviceWideVpnStateFactory create(
      Provider<PrefPropsRepository> provider) {
    // Each factory wraps its own provider, so a new one is made per call rather than shared.
    return new SecurityPresetDefaultsModule_ProvideDeviceWideVpnStateFactory(provider);
  }

  public static DeviceWideState provideDeviceWideVpnState(PrefPropsRepository prefPropsRepo) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideDeviceWideVpnState(prefPropsRepo));
  }
}
