/*
 * Builds a ZoneMimicManager from six providers: an application Context, the VPN feature manager,
 * analytics, privacy statistics, the VPN center repository and the prefs repository. The
 * constructor stores the providers. get reads one value from each and forwards them through
 * newInstance to the manager constructor. No instance is kept, so each get returns a new manager;
 * the Singleton scope in the annotation is recorded, not applied here.
 */
package com.torbelix.android.mimic;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ZoneMimicManager_Factory implements Factory<ZoneMimicManager> {
  /**
   * Annotated metadata marks the Context as the application context, so the manager is not handed
   * an activity-bound one.
   */
  public final Provider<Context> contextProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<PrivacyStatisticsRepository> privacyStatisticsRepositoryProvider;

  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public ZoneMimicManager_Factory(Provider<Context> contextProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrivacyStatisticsRepository> privacyStatisticsRepositoryProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.privacyStatisticsRepositoryProvider = privacyStatisticsRepositoryProvider;
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
  }

  /**
   * Values are taken in constructor order, and a provider that throws stops the build before the
   * later providers run. Because each provider is read on every call, two get calls can receive
   * different dependency objects, depending on how those providers are scoped.
   */
  @Override
  public ZoneMimicManager get() {
    return newInstance(contextProvider.get(), vpnFeatureManagerProvider.get(), analyticsManagerProvider.get(), privacyStatisticsRepositoryProvider.get(), vpnCenterRepositoryProvider.get(), prefPropsRepositoryProvider.get());
  }

  /**
   * Only wraps the six providers; nothing is read until get.
   */
  public static ZoneMimicManager_Factory create(Provider<Context> contextProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrivacyStatisticsRepository> privacyStatisticsRepositoryProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    return new ZoneMimicManager_Factory(contextProvider, vpnFeatureManagerProvider, analyticsManagerProvider, privacyStatisticsRepositoryProvider, vpnCenterRepositoryProvider, prefPropsRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the six dependencies build the manager directly. The
   * parameter order is context, vpnFeatureManager, analyticsManager, privacyStatisticsRepository,
   * vpnCenterRepository, prefsRepository, and it must track the ZoneMimicManager constructor.
   */
  public static ZoneMimicManager newInstance(Context context,
      VpnFeatureManager vpnFeatureManager, AnalyticsManager analyticsManager,
      PrivacyStatisticsRepository privacyStatisticsRepository,
      VpnCenterRepository vpnCenterRepository, PrefPropsRepository prefPropsRepository) {
    return new ZoneMimicManager(context, vpnFeatureManager, analyticsManager, privacyStatisticsRepository, vpnCenterRepository, prefPropsRepository);
  }
}
