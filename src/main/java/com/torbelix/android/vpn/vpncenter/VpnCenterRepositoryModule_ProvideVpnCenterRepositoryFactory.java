/*
 * Supplies the singleton-scoped VpnCenterRepository by resolving seven dependencies from their
 * providers and passing them to VpnCenterRepositoryModule.INSTANCE.provideVpnCenterRepository.
 * create() only stores the providers, so nothing is resolved until get() is called. Each get()
 * call runs the module method again, so any sharing of one repository instance is left to the
 * component that wraps this factory. The static provideVpnCenterRepository lets callers reach the
 * module method directly, with the same null check on its result.
 */
package com.torbelix.android.vpn.vpncenter;

import android.content.Context;

import com.torbelix.android.dns.data.DnsDao;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.VpnFeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifiers recorded here belong to the application Context, the default DNS id and the IO
 * dispatcher, so those three are looked up by qualified key rather than by plain type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.torbelix.android.repo.main.DefaultDnsId", "com.torbelix.android.repo.IoDispatcher"})
@DaggerGenerated
public final class VpnCenterRepositoryModule_ProvideVpnCenterRepositoryFactory implements Factory<VpnCenterRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<VpnCenterDao> vpnCenterDaoProvider;

  public final Provider<DnsDao> dnsDaoProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  // The default DNS id arrives boxed as a Long and is unboxed into the long parameter in get(), so
  // a null from this provider throws a NullPointerException there.
  public final Provider<Long> defaultDnsIdProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VpnCenterRepositoryModule_ProvideVpnCenterRepositoryFactory(Provider<Context> contextProvider,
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
  public VpnCenterRepository get() {
    // Every provider is asked once per call, in parameter order; if an upstream binding is
    // unscoped, each call can receive a fresh instance of that dependency.
    return provideVpnCenterRepository(contextProvider.get(), vpnCenterDaoProvider.get(), dnsDaoProvider.get(), prefPropsRepositoryProvider.get(), vpnFeatureManagerProvider.get(), defaultDnsIdProvider.get(), ioDispatcherProvider.get());
  }

  public static VpnCenterRepositoryModule_ProvideVpnCenterRepositoryFactory create(
      Provider<Context> contextProvider, Provider<VpnCenterDao> vpnCenterDaoProvider,
      Provider<DnsDao> dnsDaoProvider, Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<Long> defaultDnsIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VpnCenterRepositoryModule_ProvideVpnCenterRepositoryFactory(contextProvider, vpnCenterDaoProvider, dnsDaoProvider, prefPropsRepositoryProvider, vpnFeatureManagerProvider, defaultDnsIdProvider, ioDispatcherProvider);
  }

  public static VpnCenterRepository provideVpnCenterRepository(Context context,
      VpnCenterDao vpnCenterDao, DnsDao dnsDao, PrefPropsRepository prefPropsRepository,
      VpnFeatureManager vpnFeatureManager, long defaultDnsId, CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides throws at once if the module method returns null, so a null
    // repository never reaches injected code.
    return Preconditions.checkNotNullFromProvides(VpnCenterRepositoryModule.INSTANCE.provideVpnCenterRepository(context, vpnCenterDao, dnsDao, prefPropsRepository, vpnFeatureManager, defaultDnsId, ioDispatcher));
  }
}
