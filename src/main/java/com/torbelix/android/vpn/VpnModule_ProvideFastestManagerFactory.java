/*
 * Dagger factory for the FastestManager binding that gathers five dependencies from providers and
 * passes them to VpnModule.provideFastestManager rather than to a constructor. It takes the same
 * inputs, qualifiers included, as the FastestManagerImpl factory, but its result is typed as the
 * FastestManager interface and is checked for null before return. The binding carries Singleton
 * scope metadata, yet this class keeps no instance, so each get() call runs the module method
 * again.
 */
package com.torbelix.android.vpn;

import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.StateFlow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
  "com.torbelix.android.repo.main.ProFlow",
  "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class VpnModule_ProvideFastestManagerFactory implements Factory<FastestManager> {
  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<FastestVpnRepository> fastestVpnRepositoryProvider;

  // Must be the ProFlow-qualified StateFlow, the first entry in the qualifier list.
  public final Provider<StateFlow<Boolean>> proFlowProvider;

  public final Provider<DeviceWideRepository> deviceWideRepositoryProvider;

  // Bound under the IoDispatcher qualifier, the second entry in the qualifier list.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VpnModule_ProvideFastestManagerFactory(
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<FastestVpnRepository> fastestVpnRepositoryProvider,
      Provider<StateFlow<Boolean>> proFlowProvider,
      Provider<DeviceWideRepository> deviceWideRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.fastestVpnRepositoryProvider = fastestVpnRepositoryProvider;
    this.proFlowProvider = proFlowProvider;
    this.deviceWideRepositoryProvider = deviceWideRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FastestManager get() {
    // Providers are resolved left to right in parameter order: VPN center repository, fastest
    // repository, pro flow, device-wide repository, then dispatcher.
    return provideFastestManager(vpnCenterRepositoryProvider.get(), fastestVpnRepositoryProvider.get(), proFlowProvider.get(), deviceWideRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static VpnModule_ProvideFastestManagerFactory create(
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<FastestVpnRepository> fastestVpnRepositoryProvider,
      Provider<StateFlow<Boolean>> proFlowProvider,
      Provider<DeviceWideRepository> deviceWideRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VpnModule_ProvideFastestManagerFactory(vpnCenterRepositoryProvider, fastestVpnRepositoryProvider, proFlowProvider, deviceWideRepositoryProvider, ioDispatcherProvider);
  }

  public static FastestManager provideFastestManager(VpnCenterRepository vpnCenterRepository,
      FastestVpnRepository fastestVpnRepository, StateFlow<Boolean> proFlow,
      DeviceWideRepository deviceWideRepository, CoroutineDispatcher ioDispatcher) {
    // The module method's result passes through checkNotNullFromProvides, which throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(VpnModule.INSTANCE.provideFastestManager(vpnCenterRepository, fastestVpnRepository, proFlow, deviceWideRepository, ioDispatcher));
  }
}
