/*
 * Fills the injected fields of a BrowserFragment, which span four levels of the class chain:
 * TrackedFragment, MainContentFragment, BrowserFragmentBase and BrowserFragment itself. The
 * constructor and create() take the providers in field order, from the top of the chain down, and
 * injectMembers uses them in that same order. The three setters declared here write
 * adBlockManager, webShieldManager and mediaVaultManager, and they are public and static like the
 * parent setters.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import com.avast.android.core.app.AppInfo;
import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.antitrack.AntiFpManager;
import com.torbelix.android.antitrack.AntiTrackManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.vault.MediaVaultManager;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.webshield.WebShieldManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injector for BrowserFragment. It fills the fields of TrackedFragment, MainContentFragment and
 * BrowserFragmentBase before its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class BrowserFragment_MembersInjector implements MembersInjector<BrowserFragment> {
  /**
   * Fields run in the same order as the constructor parameters and the setter calls in
   * injectMembers, top of the class chain first.
   */
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<AntiFpManager> antiFpManagerProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<AntiTrackManager> antiTrackManagerProvider;

  public final Provider<AdBlockManager> adBlockManagerProvider;

  public final Provider<WebShieldManager> webShieldManagerProvider;

  public final Provider<MediaVaultManager> mediaVaultManagerProvider;

  /**
   * Stores the ten providers and calls none of them, so building the injector resolves no
   * dependency.
   */
  public BrowserFragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AppInfo> appInfoProvider,
      Provider<AntiFpManager> antiFpManagerProvider, Provider<MetaFsManager> metaFsManagerProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<WebShieldManager> webShieldManagerProvider,
      Provider<MediaVaultManager> mediaVaultManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.appInfoProvider = appInfoProvider;
    this.antiFpManagerProvider = antiFpManagerProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.antiTrackManagerProvider = antiTrackManagerProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.webShieldManagerProvider = webShieldManagerProvider;
    this.mediaVaultManagerProvider = mediaVaultManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It returns the injector typed as
   * MembersInjector<BrowserFragment>.
   */
  public static MembersInjector<BrowserFragment> create(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AppInfo> appInfoProvider,
      Provider<AntiFpManager> antiFpManagerProvider, Provider<MetaFsManager> metaFsManagerProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<WebShieldManager> webShieldManagerProvider,
      Provider<MediaVaultManager> mediaVaultManagerProvider) {
    return new BrowserFragment_MembersInjector(appContextProvider, analyticsManagerProvider, vpnFeatureManagerProvider, appInfoProvider, antiFpManagerProvider, metaFsManagerProvider, antiTrackManagerProvider, adBlockManagerProvider, webShieldManagerProvider, mediaVaultManagerProvider);
  }

  @Override
  public void injectMembers(BrowserFragment instance) {
    // Ten fields in all: two from TrackedFragment, two from MainContentFragment, three from
    // BrowserFragmentBase, then three declared on BrowserFragment.
    TrackedFragment_MembersInjector.injectAppContext(instance, appContextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // These parent setters accept a BrowserFragment only because it is a subtype of the class each
    // setter takes.
    MainContentFragment_MembersInjector.injectVpnFeatureManager(instance, vpnFeatureManagerProvider.get());
    MainContentFragment_MembersInjector.injectAppInfo(instance, appInfoProvider.get());
    // Only the static setters of BrowserFragmentBase's injector are reused. That injector's own
    // providers are never consulted; the values come from this class's providers.
    BrowserFragmentBase_MembersInjector.injectAntiFpManager(instance, antiFpManagerProvider.get());
    BrowserFragmentBase_MembersInjector.injectMetaFsManager(instance, metaFsManagerProvider.get());
    BrowserFragmentBase_MembersInjector.injectAntiTrackManager(instance, antiTrackManagerProvider.get());
    // BrowserFragment's own fields come last, after every inherited field is set. Each provider is
    // called once per injectMembers call. Whether two fragments share an instance therefore
    // depends on the binding, not on this code.
    injectAdBlockManager(instance, adBlockManagerProvider.get());
    injectWebShieldManager(instance, webShieldManagerProvider.get());
    injectMediaVaultManager(instance, mediaVaultManagerProvider.get());
  }

  /**
   * Public and static so that an injector for a subclass of BrowserFragment could fill this field
   * too. It assigns without checks, so a null value is stored as null.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.BrowserFragment.adBlockManager")
  public static void injectAdBlockManager(BrowserFragment instance, AdBlockManager adBlockManager) {
    instance.adBlockManager = adBlockManager;
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.BrowserFragment.webShieldManager")
  public static void injectWebShieldManager(BrowserFragment instance,
      WebShieldManager webShieldManager) {
    instance.webShieldManager = webShieldManager;
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.BrowserFragment.mediaVaultManager")
  public static void injectMediaVaultManager(BrowserFragment instance,
      MediaVaultManager mediaVaultManager) {
    instance.mediaVaultManager = mediaVaultManager;
  }
}
