/*
 * Builds SettingsViewModel objects on request. The constructor, or the static create method,
 * stores fourteen Provider objects, one for each SettingsViewModel constructor argument. Each
 * get() call asks every provider for a value and passes the values in a fixed order to
 * newInstance, which calls the SettingsViewModel constructor. The factory keeps no state other
 * than the providers, so each get() builds a new view model, while sharing of the dependencies
 * depends on what each Provider returns. All fourteen parameter types differ, so passing arguments
 * in a different order in get(), create or newInstance fails to compile rather than swapping
 * values.
 */
package com.torbelix.android.fragments.main.settings;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.mimic.MimicVpnRepository;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.securityscanner.SecurityScanManager;
import com.torbelix.android.vault.MediaVaultManager;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;
import com.torbelix.android.webshield.WebShieldManager;
import com.torbelix.android.widgets.AppWidgetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Gives the first constructor argument. Like every provider field, it is read only inside get(),
   * never when the factory is built.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * This provider and the next four repository providers give arguments two through six, in the
   * order they are declared here.
   */
  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public final Provider<MimicVpnRepository> mimicVpnRepositoryProvider;

  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  /**
   * The manager providers, from webShieldManagerProvider through analyticsManagerProvider, give
   * arguments seven through thirteen.
   */
  public final Provider<WebShieldManager> webShieldManagerProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AdBlockManager> adBlockManagerProvider;

  public final Provider<SecurityScanManager> securityScanManagerProvider;

  public final Provider<MediaVaultManager> mediaVaultManagerProvider;

  public final Provider<AppWidgetManager> appWidgetManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Gives the last constructor argument.
   */
  public final Provider<ClientVM> clientVMProvider;

  /**
   * Stores each provider unchanged and calls none of them, so building the factory creates no
   * dependency yet. A null provider surfaces only when get() dereferences it.
   */
  public SettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider, Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<MimicVpnRepository> mimicVpnRepositoryProvider, Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider, Provider<WebShieldManager> webShieldManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AdBlockManager> adBlockManagerProvider,
      Provider<SecurityScanManager> securityScanManagerProvider, Provider<MediaVaultManager> mediaVaultManagerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ClientVM> clientVMProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
    this.mimicVpnRepositoryProvider = mimicVpnRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.webShieldManagerProvider = webShieldManagerProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.securityScanManagerProvider = securityScanManagerProvider;
    this.mediaVaultManagerProvider = mediaVaultManagerProvider;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.clientVMProvider = clientVMProvider;
  }

  /**
   * get() resolves all fourteen providers left to right, in argument order, and then delegates to
   * newInstance. If a provider throws, the exception propagates and no view model is built.
   * Providers that were already called are not rolled back.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(savedStateHandleProvider.get(), prefPropsRepositoryProvider.get(), globalPropsRepositoryProvider.get(), mimicVpnRepositoryProvider.get(), zoneRepositoryProvider.get(), vpnCenterRepositoryProvider.get(), webShieldManagerProvider.get(), vpnFeatureManagerProvider.get(), adBlockManagerProvider.get(), securityScanManagerProvider.get(), mediaVaultManagerProvider.get(), appWidgetManagerProvider.get(), analyticsManagerProvider.get(), clientVMProvider.get());
  }

  /**
   * Returns a new factory that wraps the same providers, exactly as the constructor does.
   */
  public static SettingsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider, Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<MimicVpnRepository> mimicVpnRepositoryProvider, Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider, Provider<WebShieldManager> webShieldManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AdBlockManager> adBlockManagerProvider,
      Provider<SecurityScanManager> securityScanManagerProvider, Provider<MediaVaultManager> mediaVaultManagerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ClientVM> clientVMProvider) {
    return new SettingsViewModel_Factory(savedStateHandleProvider, prefPropsRepositoryProvider, globalPropsRepositoryProvider, mimicVpnRepositoryProvider, zoneRepositoryProvider, vpnCenterRepositoryProvider, webShieldManagerProvider, vpnFeatureManagerProvider, adBlockManagerProvider, securityScanManagerProvider, mediaVaultManagerProvider, appWidgetManagerProvider, analyticsManagerProvider, clientVMProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, with no providers
   * involved. This is the same construction step that get() ends with.
   */
  public static SettingsViewModel newInstance(SavedStateHandle handle,
      PrefPropsRepository prefPropsRepo, GlobalPropsRepository globalPropsRepo,
      MimicVpnRepository mimicVpnRepo, ZoneRepository zoneRepo, VpnCenterRepository vpnCenterRepo,
      WebShieldManager webShieldManager, VpnFeatureManager vpnFeatureManager,
      AdBlockManager adBlockManager, SecurityScanManager securityScanManager,
      MediaVaultManager mediaVaultManager, AppWidgetManager appWidgetManager,
      AnalyticsManager analyticsManager, ClientVM clientVM) {
    return new SettingsViewModel(handle, prefPropsRepo, globalPropsRepo, mimicVpnRepo, zoneRepo, vpnCenterRepo, webShieldManager, vpnFeatureManager, adBlockManager, securityScanManager, mediaVaultManager, appWidgetManager, analyticsManager, clientVM);
  }
}
