/*
 * Supplies a `FastestVpnRepository` to dependency injection, built from a `VpnPropsRepository`
 * rather than the `VpnCenterRepository` that the other two factories here use. Each `get()`
 * resolves the props repository from its provider and passes it to the module's provide method.
 * `checkNotNullFromProvides` throws on a null result, so the injected value is never null.
 */
package com.torbelix.android.vpn.vpncenter;

import com.torbelix.android.repo.props.repository.VpnPropsRepository;
import com.torbelix.android.vpn.FastestVpnRepository;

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
public final class VpnCenterRepositoryModule_ProvideFastestVpnRepositoryFactory implements Factory<FastestVpnRepository> {
  public final Provider<VpnPropsRepository> vpnPropsRepositoryProvider;

  public VpnCenterRepositoryModule_ProvideFastestVpnRepositoryFactory(
      Provider<VpnPropsRepository> vpnPropsRepositoryProvider) {
    this.vpnPropsRepositoryProvider = vpnPropsRepositoryProvider;
  }

  @Override
  public FastestVpnRepository get() {
    // The props repository is fetched on every call, so each `get()` reflects whatever the
    // provider currently returns.
    return provideFastestVpnRepository(vpnPropsRepositoryProvider.get());
  }

  public static VpnCenterRepositoryModule_ProvideFastestVpnRepositoryFactory create(
      Provider<VpnPropsRepository> vpnPropsRepositoryProvider) {
    return new VpnCenterRepositoryModule_ProvideFastestVpnRepositoryFactory(vpnPropsRepositoryProvider);
  }

  public static FastestVpnRepository provideFastestVpnRepository(
      VpnPropsRepository vpnPropsRepository) {
    return Preconditions.checkNotNullFromProvides(VpnCenterRepositoryModule.INSTANCE.provideFastestVpnRepository(vpnPropsRepository));
  }
}
