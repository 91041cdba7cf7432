/*
 * Builds a MimicVpnRepository from five providers. The constructor only stores the providers. Each
 * get reads one value from every provider and passes them to newInstance, which calls the
 * repository constructor. Nothing is cached here, so every get call builds a new repository. The
 * Singleton scope and the IoDispatcher qualifier in the annotations are metadata only and are not
 * enforced by this class.
 */
package com.torbelix.android.mimic;

import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.FastestManager;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
public final class MimicVpnRepository_Factory implements Factory<MimicVpnRepository> {
  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<FastestManager> fastestManagerProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public MimicVpnRepository_Factory(Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<FastestManager> fastestManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.fastestManagerProvider = fastestManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The providers are read from left to right in constructor order. If one of them throws, no
   * repository is built and the later providers are never read.
   */
  @Override
  public MimicVpnRepository get() {
    return newInstance(prefPropsRepositoryProvider.get(), vpnCenterRepositoryProvider.get(), vpnFeatureManagerProvider.get(), fastestManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; none of them is read until get runs.
   */
  public static MimicVpnRepository_Factory create(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<FastestManager> fastestManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MimicVpnRepository_Factory(prefPropsRepositoryProvider, vpnCenterRepositoryProvider, vpnFeatureManagerProvider, fastestManagerProvider, dispatcherProvider);
  }

  /**
   * Builds a repository directly when the caller already holds all five dependencies, with no
   * providers involved. The argument order must match the MimicVpnRepository constructor, since
   * two reordered dependencies of different types would not compile but a mismatch with the
   * constructor would.
   */
  public static MimicVpnRepository newInstance(PrefPropsRepository prefPropsRepository,
      VpnCenterRepository vpnCenterRepository, VpnFeatureManager vpnFeatureManager,
      FastestManager fastestManager, CoroutineDispatcher dispatcher) {
    return new MimicVpnRepository(prefPropsRepository, vpnCenterRepository, vpnFeatureManager, fastestManager, dispatcher);
  }
}
