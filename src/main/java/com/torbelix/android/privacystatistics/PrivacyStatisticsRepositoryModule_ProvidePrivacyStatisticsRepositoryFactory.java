/*
 * Supplies the privacy statistics repository through a module provides-method rather than its
 * constructor: get reads one DAO from each of four Providers, then passes them to the module's
 * single shared object, whose result must not be null. The four DAO Providers are fixed when
 * create builds the factory and are read in ad-block, web-shield, VPN, real-IP order on every get.
 * The scope metadata records the binding as singleton.
 */
package com.torbelix.android.privacystatistics;

import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao;
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao;
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao;
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivacyStatisticsRepositoryModule_ProvidePrivacyStatisticsRepositoryFactory implements Factory<PrivacyStatisticsRepository> {
  /**
   * Each DAO Provider matches one provides-method parameter by type, so the four cannot be passed
   * in the wrong slot.
   */
  public final Provider<AdBlockStatisticsDao> adBlockStatisticsDaoProvider;

  public final Provider<WebShieldStatisticsDao> webShieldStatisticsDaoProvider;

  public final Provider<VpnDataStatisticsDao> vpnDataStatisticsDaoProvider;

  public final Provider<RealIpStatisticsDao> realIpStatisticsDaoProvider;

  public PrivacyStatisticsRepositoryModule_ProvidePrivacyStatisticsRepositoryFactory(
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
    // All four Providers are queried on every call, before the module method runs; a Provider that
    // throws ends the call with no repository built.
    return providePrivacyStatisticsRepository(adBlockStatisticsDaoProvider.get(), webShieldStatisticsDaoProvider.get(), vpnDataStatisticsDaoProvider.get(), realIpStatisticsDaoProvider.get());
  }

  /**
   * Stores the Providers without reading them, so building this factory touches no DAO.
   */
  public static PrivacyStatisticsRepositoryModule_ProvidePrivacyStatisticsRepositoryFactory create(
      Provider<AdBlockStatisticsDao> adBlockStatisticsDaoProvider,
      Provider<WebShieldStatisticsDao> webShieldStatisticsDaoProvider,
      Provider<VpnDataStatisticsDao> vpnDataStatisticsDaoProvider,
      Provider<RealIpStatisticsDao> realIpStatisticsDaoProvider) {
    return new PrivacyStatisticsRepositoryModule_ProvidePrivacyStatisticsRepositoryFactory(adBlockStatisticsDaoProvider, webShieldStatisticsDaoProvider, vpnDataStatisticsDaoProvider, realIpStatisticsDaoProvider);
  }

  public static PrivacyStatisticsRepository providePrivacyStatisticsRepository(
      AdBlockStatisticsDao adBlockStatisticsDao, WebShieldStatisticsDao webShieldStatisticsDao,
      VpnDataStatisticsDao vpnDataStatisticsDao, RealIpStatisticsDao realIpStatisticsDao) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches injection sites; the module is called through its static INSTANCE
    // field, so no module object is created here.
    return Preconditions.checkNotNullFromProvides(PrivacyStatisticsRepositoryModule.INSTANCE.providePrivacyStatisticsRepository(adBlockStatisticsDao, webShieldStatisticsDao, vpnDataStatisticsDao, realIpStatisticsDao));
  }
}
