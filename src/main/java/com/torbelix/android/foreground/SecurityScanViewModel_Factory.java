/*
 * Builds a SecurityScanViewModel for Hilt from fourteen dependencies: a SavedStateHandle plus
 * repositories and managers for scans, VPN, ad blocking, web shield, analytics, zones, preferences
 * and files. The factory holds one provider per dependency, and create() stores them. Every get()
 * pulls a value from each provider and passes them to newInstance, which calls the constructor.
 * Nothing is cached, so each get() produces a new view model built from whatever the providers
 * return at that moment.
 */
package com.torbelix.android.foreground;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.data.repository.AvScanRepository;
import com.torbelix.android.engine.AvManager;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.securityscanner.SecurityScanManager;
import com.torbelix.android.securityscanner.data.SecurityScanRepository;
import com.torbelix.android.vault.domain.repository.FileManagerRepository;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;
import com.torbelix.android.webshield.WebShieldManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier metadata are empty, so the view model is unscoped. Any sharing of the
 * injected repositories or managers depends on how their own providers are bound, not on this
 * class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecurityScanViewModel_Factory implements Factory<SecurityScanViewModel> {
  /**
   * Provides the saved-state handle passed first to the view model.
   */
  public final Provider<SavedStateHandle> handleProvider;

  /**
   * The four scan-related providers are read in this order: antivirus scan repository, antivirus
   * manager, security scan repository, then security scan manager.
   */
  public final Provider<AvScanRepository> avScanRepositoryProvider;

  public final Provider<AvManager> avManagerProvider;

  public final Provider<SecurityScanRepository> securityScanRepositoryProvider;

  public final Provider<SecurityScanManager> securityScanManagerProvider;

  /**
   * The VPN center repository and the VPN feature manager further down are separate dependencies
   * with separate providers.
   */
  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<ClientVM> clientVmProvider;

  public final Provider<AdBlockManager> adBlockManagerProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<WebShieldManager> webShieldManagerProvider;

  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<FileManagerRepository> fileManagerRepositoryProvider;

  /**
   * The fourteen parameters keep one fixed order that create(), get(), newInstance() and the
   * view-model constructor all follow. Because every type differs, a mismatch in that order fails
   * to compile rather than wiring the wrong object.
   */
  public SecurityScanViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<AvManager> avManagerProvider,
      Provider<SecurityScanRepository> securityScanRepositoryProvider,
      Provider<SecurityScanManager> securityScanManagerProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider, Provider<ClientVM> clientVmProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WebShieldManager> webShieldManagerProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<FileManagerRepository> fileManagerRepositoryProvider) {
    this.handleProvider = handleProvider;
    this.avScanRepositoryProvider = avScanRepositoryProvider;
    this.avManagerProvider = avManagerProvider;
    this.securityScanRepositoryProvider = securityScanRepositoryProvider;
    this.securityScanManagerProvider = securityScanManagerProvider;
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.clientVmProvider = clientVmProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.webShieldManagerProvider = webShieldManagerProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.fileManagerRepositoryProvider = fileManagerRepositoryProvider;
  }

  @Override
  public SecurityScanViewModel get() {
    // Providers are queried left to right in constructor order, so any side effects in them happen
    // in that sequence. If one throws, no view model is built and the values already fetched are
    // dropped.
    return newInstance(handleProvider.get(), avScanRepositoryProvider.get(), avManagerProvider.get(), securityScanRepositoryProvider.get(), securityScanManagerProvider.get(), vpnCenterRepositoryProvider.get(), clientVmProvider.get(), adBlockManagerProvider.get(), vpnFeatureManagerProvider.get(), analyticsManagerProvider.get(), webShieldManagerProvider.get(), zoneRepositoryProvider.get(), prefPropsRepositoryProvider.get(), fileManagerRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the providers. No provider is queried until get() is
   * called.
   */
  public static SecurityScanViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<AvManager> avManagerProvider,
      Provider<SecurityScanRepository> securityScanRepositoryProvider,
      Provider<SecurityScanManager> securityScanManagerProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider, Provider<ClientVM> clientVmProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WebShieldManager> webShieldManagerProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<FileManagerRepository> fileManagerRepositoryProvider) {
    return new SecurityScanViewModel_Factory(handleProvider, avScanRepositoryProvider, avManagerProvider, securityScanRepositoryProvider, securityScanManagerProvider, vpnCenterRepositoryProvider, clientVmProvider, adBlockManagerProvider, vpnFeatureManagerProvider, analyticsManagerProvider, webShieldManagerProvider, zoneRepositoryProvider, prefPropsRepositoryProvider, fileManagerRepositoryProvider);
  }

  /**
   * Takes plain values instead of providers, so callers can build the view model without Dagger.
   * The argument order matches the constructor.
   */
  public static SecurityScanViewModel newInstance(SavedStateHandle handle,
      AvScanRepository avScanRepository, AvManager avManager,
      SecurityScanRepository securityScanRepository, SecurityScanManager securityScanManager,
      VpnCenterRepository vpnCenterRepository, ClientVM clientVM, AdBlockManager adBlockManager,
      VpnFeatureManager vpnFeatureManager, AnalyticsManager analyticsManager,
      WebShieldManager webShieldManager, ZoneRepository zoneRepository,
      PrefPropsRepository prefPropsRepository, FileManagerRepository fileManagerRepository) {
    return new SecurityScanViewModel(handle, avScanRepository, avManager, securityScanRepository, securityScanManager, vpnCenterRepository, clientVM, adBlockManager, vpnFeatureManager, analyticsManager, webShieldManager, zoneRepository, prefPropsRepository, fileManagerRepository);
  }
}
