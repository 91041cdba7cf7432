/*
 * Builds DeviceWideViewModel instances for Dagger from four providers: PrefPropsRepository,
 * MimicVpnRepository, AnalyticsManager and FastestManager. The constructor and create() only store
 * the providers. Each get() call then pulls one value from every provider and passes them, in a
 * fixed order, to newInstance, which calls the view-model constructor. The factory keeps no state
 * besides the four final provider references, so one factory can serve any number of get() calls.
 */
package com.torbelix.android.fragments.main.settings;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.mimic.MimicVpnRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.FastestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceWideViewModel_Factory implements Factory<DeviceWideViewModel> {
  /**
   * Stored as is and never replaced. Whether a get() on it gives a fresh object or a shared one
   * depends on the binding behind the provider, not on this class.
   */
  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<MimicVpnRepository> mimicVpnRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<FastestManager> fastestManagerProvider;

  public DeviceWideViewModel_Factory(Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<MimicVpnRepository> mimicVpnRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FastestManager> fastestManagerProvider) {
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.mimicVpnRepositoryProvider = mimicVpnRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.fastestManagerProvider = fastestManagerProvider;
  }

  @Override
  public DeviceWideViewModel get() {
    // Resolves all four providers on every call, so each call builds a new DeviceWideViewModel.
    // The argument order must match the view-model constructor's parameter order.
    return newInstance(prefPropsRepositoryProvider.get(), mimicVpnRepositoryProvider.get(), analyticsManagerProvider.get(), fastestManagerProvider.get());
  }

  /**
   * Static route to a factory over the same four providers. It allocates a new factory on each
   * call and caches nothing.
   */
  public static DeviceWideViewModel_Factory create(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<MimicVpnRepository> mimicVpnRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FastestManager> fastestManagerProvider) {
    return new DeviceWideViewModel_Factory(prefPropsRepositoryProvider, mimicVpnRepositoryProvider, analyticsManagerProvider, fastestManagerProvider);
  }

  /**
   * Takes ready dependencies directly and skips the providers, so get() and a direct caller both
   * build the view model the same way.
   */
  public static DeviceWideViewModel newInstance(PrefPropsRepository prefPropsRepository,
      MimicVpnRepository mimicVpnRepository, AnalyticsManager analyticsManager,
      FastestManager fastestManager) {
    return new DeviceWideViewModel(prefPropsRepository, mimicVpnRepository, analyticsManager, fastestManager);
  }
}
