/*
 * Builds FastestManagerImpl objects for Dagger by pulling one value from each of five providers
 * and passing them to the constructor. The create method wraps the providers once, and every later
 * get() call resolves all five afresh and calls newInstance, so no instance is kept here; the
 * empty scope annotation marks the binding as unscoped. The two qualifiers say which StateFlow of
 * Boolean (ProFlow) and which CoroutineDispatcher (IoDispatcher) are injected.
 */
package com.torbelix.android.vpn;

import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.StateFlow;

@ScopeMetadata
@QualifierMetadata({
  "com.torbelix.android.repo.main.ProFlow",
  "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class FastestManagerImpl_Factory implements Factory<FastestManagerImpl> {
  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<FastestVpnRepository> fastestVpnRepositoryProvider;

  // Supplies the flow bound under the ProFlow qualifier listed above, not just any StateFlow of
  // Boolean.
  public final Provider<StateFlow<Boolean>> proFlowProvider;

  public final Provider<DeviceWideRepository> deviceWideRepositoryProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FastestManagerImpl_Factory(Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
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
  public FastestManagerImpl get() {
    // Java evaluates arguments left to right, so providers are asked in constructor order; if one
    // throws, the later ones are never called and no object is built.
    return newInstance(vpnCenterRepositoryProvider.get(), fastestVpnRepositoryProvider.get(), proFlowProvider.get(), deviceWideRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static FastestManagerImpl_Factory create(
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<FastestVpnRepository> fastestVpnRepositoryProvider,
      Provider<StateFlow<Boolean>> proFlowProvider,
      Provider<DeviceWideRepository> deviceWideRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FastestManagerImpl_Factory(vpnCenterRepositoryProvider, fastestVpnRepositoryProvider, proFlowProvider, deviceWideRepositoryProvider, ioDispatcherProvider);
  }

  // Takes already-resolved values, so it can build an instance without going through any Provider.
  public static FastestManagerImpl newInstance(VpnCenterRepository vpnCenterRepository,
      FastestVpnRepository fastestVpnRepository, StateFlow<Boolean> proFlow,
      DeviceWideRepository deviceWideRepository, CoroutineDispatcher ioDispatcher) {
    return new FastestManagerImpl(vpnCenterRepository, fastestVpnRepository, proFlow, deviceWideRepository, ioDispatcher);
  }
}
