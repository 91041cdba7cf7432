/*
 * Fills the seven injected fields of a BrowserFragmentBase from seven providers, going down the
 * class chain from the top. The three setters for fields declared on BrowserFragmentBase are
 * public and static. That lets BrowserFragment_MembersInjector reuse them with values from its own
 * providers.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import com.avast.android.core.app.AppInfo;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.antitrack.AntiFpManager;
import com.torbelix.android.antitrack.AntiTrackManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.vpn.VpnFeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injector for BrowserFragmentBase. Inherited fields are filled through the static setters of the
 * TrackedFragment and MainContentFragment injectors, so a field added to one of those classes
 * needs a matching call here.
 */
@QualifierMetadata
@DaggerGenerated
public final class BrowserFragmentBase_MembersInjector implements MembersInjector<BrowserFragmentBase> {
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<AntiFpManager> antiFpManagerProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<AntiTrackManager> antiTrackManagerProvider;

  /**
   * Only stores the providers. No provider's get() is called here, so values are obtained only
   * when injectMembers runs.
   */
  public BrowserFragmentBase_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AppInfo> appInfoProvider,
      Provider<AntiFpManager> antiFpManagerProvider, Provider<MetaFsManager> metaFsManagerProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.appInfoProvider = appInfoProvider;
    this.antiFpManagerProvider = antiFpManagerProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.antiTrackManagerProvider = antiTrackManagerProvider;
  }

  public static MembersInjector<BrowserFragmentBase> create(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AppInfo> appInfoProvider,
      Provider<AntiFpManager> antiFpManagerProvider, Provider<MetaFsManager> metaFsManagerProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider) {
    return new BrowserFragmentBase_MembersInjector(appContextProvider, analyticsManagerProvider, vpnFeatureManagerProvider, appInfoProvider, antiFpManagerProvider, metaFsManagerProvider, antiTrackManagerProvider);
  }

  @Override
  public void injectMembers(BrowserFragmentBase instance) {
    // Superclass fields are set first: the Context and AnalyticsManager through
    // TrackedFragment_MembersInjector, then the VpnFeatureManager and AppInfo through
    // MainContentFragment_MembersInjector. Each provider is asked exactly once per call.
    TrackedFragment_MembersInjector.injectAppContext(instance, appContextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    MainContentFragment_MembersInjector.injectVpnFeatureManager(instance, vpnFeatureManagerProvider.get());
    MainContentFragment_MembersInjector.injectAppInfo(instance, appInfoProvider.get());
    // The fields declared on this class are set last. BrowserFragment_MembersInjector calls these
    // three setters in the same order.
    injectAntiFpManager(instance, antiFpManagerProvider.get());
    injectMetaFsManager(instance, metaFsManagerProvider.get());
    injectAntiTrackManager(instance, antiTrackManagerProvider.get());
  }

  /**
   * Writes the field directly from another class, so the field cannot be private. The value is
   * stored as given, with no null check.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.BrowserFragmentBase.antiFpManager")
  public static void injectAntiFpManager(BrowserFragmentBase instance,
      AntiFpManager antiFpManager) {
    instance.antiFpManager = antiFpManager;
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.BrowserFragmentBase.metaFsManager")
  public static void injectMetaFsManager(BrowserFragmentBase instance,
      MetaFsManager metaFsManager) {
    instance.metaFsManager = metaFsManager;
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.BrowserFragmentBase.antiTrackManager")
  public static void injectAntiTrackManager(BrowserFragmentBase instance,
      AntiTrackManager antiTrackManager) {
    instance.antiTrackManager = antiTrackManager;
  }
}
