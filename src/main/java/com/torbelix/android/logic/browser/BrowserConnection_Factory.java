/*
 * Builds BrowserConnection objects: get() pulls a VpnFeatureManager and a PrefPropsRepository from
 * the two providers and hands them to newInstance, which calls the constructor. The factory caches
 * nothing, so each get() yields a new BrowserConnection and queries both providers again.
 */
package com.torbelix.android.logic.browser;

import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.VpnFeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BrowserConnection_Factory implements Factory<BrowserConnection> {
  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public BrowserConnection_Factory(Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
  }

  @Override
  public BrowserConnection get() {
    // Providers are queried in constructor-argument order, VPN manager first; whether each returns
    // a shared or a fresh object is up to that provider.
    return newInstance(vpnFeatureManagerProvider.get(), prefPropsRepositoryProvider.get());
  }

  // Static entry point for wiring the factory; it only stores the providers and resolves nothing
  // until get() runs.
  public static BrowserConnection_Factory create(
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    return new BrowserConnection_Factory(vpnFeatureManagerProvider, prefPropsRepositoryProvider);
  }

  public static BrowserConnection newInstance(VpnFeatureManager vpnFeatureManager,
      PrefPropsRepository prefPropsRepository) {
    return new BrowserConnection(vpnFeatureManager, prefPropsRepository);
  }
}
