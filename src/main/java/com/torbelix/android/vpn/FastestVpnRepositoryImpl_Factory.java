/*
 * Dagger factory that builds FastestVpnRepositoryImpl from a single VpnPropsRepository provider,
 * with get() resolving that provider and handing the value to newInstance. The Singleton scope is
 * recorded only as annotation metadata; this class keeps no instance, so each get() call
 * constructs a new repository.
 */
package com.torbelix.android.vpn;

import com.torbelix.android.repo.props.repository.VpnPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FastestVpnRepositoryImpl_Factory implements Factory<FastestVpnRepositoryImpl> {
  public final Provider<VpnPropsRepository> vpnPropsRepositoryProvider;

  public FastestVpnRepositoryImpl_Factory(
      Provider<VpnPropsRepository> vpnPropsRepositoryProvider) {
    this.vpnPropsRepositoryProvider = vpnPropsRepositoryProvider;
  }

  @Override
  public FastestVpnRepositoryImpl get() {
    // The provider is asked on every call, not once when the factory is created.
    return newInstance(vpnPropsRepositoryProvider.get());
  }

  public static FastestVpnRepositoryImpl_Factory create(
      Provider<VpnPropsRepository> vpnPropsRepositoryProvider) {
    return new FastestVpnRepositoryImpl_Factory(vpnPropsRepositoryProvider);
  }

  public static FastestVpnRepositoryImpl newInstance(VpnPropsRepository vpnPropsRepository) {
    return new FastestVpnRepositoryImpl(vpnPropsRepository);
  }
}
