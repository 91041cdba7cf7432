/*
 * Builds the privacy statistics repository straight through its constructor, from one DAO for each
 * of ad-block, web-shield, VPN and real-IP statistics. get pulls the four DAOs from the Providers
 * saved at construction and passes them to newInstance, which calls the constructor directly with
 * no null check on the result.
 */
package com.torbelix.android.privacystatistics;

import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao;
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao;
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao;
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivacyStatisticsRepository_Factory implements Factory<PrivacyStatisticsRepository> {
  /**
   * Providers stay unread until get runs, so building this factory touches no DAO.
   */
  public final Provider<AdBlockStatisticsDao> adBlockStatisticsDaoProvider;

  public final Provider<WebShieldStatisticsDao> webShieldStatisticsDaoProvider;

  public final Provider<VpnDataStatisticsDao> vpnDataStatisticsDaoProvider;

  public final Provider<RealIpStatisticsDao> realIpStatisticsDaoProvider;

  public PrivacyStatisticsRepository_Factory(
      Provider<AdBlockStatisticsDao> adBlockStatisticsDaoProvider,
      Provider<WebShieldStatisticsDao> webShieldStatisticsDaoProvider,
      Provider<VpnDataStatisticsDao> vpnDataStatisticsDaoProvider,
      Provider<RealIpStatisticsDao> realIpStatisticsDaoProvider) {
    this.adBlockStatisticsDaoProvider = adBlockStatisticsDaoProvider;
    this.webShieldStatisticsDaoProvider = webShieldStatisticsDaoProvider;
    this.vpnDataStatisticsDaoProvider = vpnDataStatisticsDaoProvider;
    this.realIpStatisticsDaoProvider = realIpStatisticsDaoProvider;
  }

  @Override
  public PrivacyStatisticsRepository get() {
    // Providers are read left to right in parameter order; each get builds a new repository, with
    // singleton reuse left to the component, as the scope metadata records.
    return newInstance(adBlockStatisticsDaoProvider.get(), webShieldStatisticsDaoProvider.get(), vpnDataStatisticsDaoProvider.get(), realIpStatisticsDaoProvider.get());
  }

  /**
   * Convenience wrapper that stores the four Providers without reading them.
   */
  public static PrivacyStatisticsRepository_Factory create(
      Provider<AdBlockStatisticsDao> adBlockStatisticsDaoProvider,
      Provider<WebShieldStatisticsDao> webShieldStatisticsDaoProvider,
      Provider<VpnDataStatisticsDao> vpnDataStatisticsDaoProvider,
      Provider<RealIpStatisticsDao> realIpStatisticsDaoProvider) {
    return new PrivacyStatisticsRepository_Factory(adBlockStatisticsDaoProvider, webShieldStatisticsDaoProvider, vpnDataStatisticsDaoProvider, realIpStatisticsDaoProvider);
  }

  /**
   * Unlike the module path, no null check is needed, because a constructor call cannot yield null.
   */
  public static PrivacyStatisticsRepository newInstance(AdBlockStatisticsDao adBlockStatisticsDao,
      WebShieldStatisticsDao webShieldStatisticsDao, VpnDataStatisticsDao vpnDataStatisticsDao,
      RealIpStatisticsDao realIpStatisticsDao) {
    return new PrivacyStatisticsRepository(adBlockStatisticsDao, webShieldStatisticsDao, vpnDataStatisticsDao, realIpStatisticsDao);
  }
}
