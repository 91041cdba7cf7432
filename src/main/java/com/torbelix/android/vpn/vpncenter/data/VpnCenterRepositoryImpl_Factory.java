/*
 * Constructs VpnCenterRepositoryImpl from the same seven dependencies as the module-based
 * repository factory, but calls the constructor directly instead of a module method. Providers are
 * stored by create() and resolved only in get(), which builds a new instance on every call. Any
 * singleton sharing therefore comes from the component that wraps this factory. No null check is
 * applied to the result, since a constructor cannot return null.
 */
package com.torbelix.android.vpn.vpncenter.data;

import android.content.Context;

import com.torbelix.android.dns.data.DnsDao;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.torbelix.android.repo.main.DefaultDnsId", "com.torbelix.android.repo.IoDispatcher"})
@DaggerGenerated
public final class VpnCenterRepositoryImpl_Factory implements Factory<VpnCenterRepositoryImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<VpnCenterDao> vpnCenterDaoProvider;

  public final Provider<DnsDao> dnsDaoProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  // The boxed Long is unboxed into the long parameter of newInstance, so a null from this provider
  // throws a NullPointerException during get().
  public final Provider<Long> defaultDnsIdProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VpnCenterRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<VpnCenterDao> vpnCenterDaoProvider, Provider<DnsDao> dnsDaoProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<Long> defaultDnsIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.vpnCenterDaoProvider = vpnCenterDaoProvider;
    this.dnsDaoProvider = dnsDaoProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.defaultDnsIdProvider = defaultDnsIdProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VpnCenterRepositoryImpl get() {
    // Providers are resolved in the constructor's parameter order; no two parameters share a type,
    // so passing them in the wrong order would not compile.
    return newInstance(contextProvider.get(), vpnCenterDaoProvider.get(), dnsDaoProvider.get(), prefPropsRepositoryProvider.get(), vpnFeatureManagerProvider.get(), defaultDnsIdProvider.get(), ioDispatcherProvider.get());
  }

  public static VpnCenterRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<VpnCenterDao> vpnCenterDaoProvider, Provider<DnsDao> dnsDaoProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<Long> defaultDnsIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VpnCenterRepositoryImpl_Factory(contextProvider, vpnCenterDaoProvider, dnsDaoProvider, prefPropsRepositoryProvider, vpnFeatureManagerProvider, defaultDnsIdProvider, ioDispatcherProvider);
  }

  public static VpnCenterRepositoryImpl newInstance(Context context, VpnCenterDao vpnCenterDao,
      DnsDao dnsDao, PrefPropsRepository prefPropsRepository, VpnFeatureManager vpnFeatureManager,
      long defaultDnsId, CoroutineDispatcher ioDispatcher) {
    // Builds the repository from dependencies the caller already holds, without going through any
    // providers.
    return new VpnCenterRepositoryImpl(context, vpnCenterDao, dnsDao, prefPropsRepository, vpnFeatureManager, defaultDnsId, ioDispatcher);
  }
}
