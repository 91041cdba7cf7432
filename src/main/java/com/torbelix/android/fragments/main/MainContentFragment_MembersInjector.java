/*
 * Fills the injectable fields of an existing MainContentFragment from four providers.
 * injectMembers first sets the context and analytics manager through
 * TrackedFragment_MembersInjector's static setters. It then assigns vpnFeatureManager and appInfo
 * through this class's own static helpers. Providers are read on each injectMembers call, so
 * injecting the same fragment twice overwrites its fields with whatever the providers return at
 * that moment.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import com.avast.android.core.app.AppInfo;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.vpn.VpnFeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainContentFragment_MembersInjector implements MembersInjector<MainContentFragment> {
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AppInfo> appInfoProvider;

  /**
   * Only stores the providers. Dependency resolution waits until injectMembers.
   */
  public MainContentFragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AppInfo> appInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.appInfoProvider = appInfoProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers do not depend on the concrete class.
   */
  public static MembersInjector<MainContentFragment> create(
      Provider<Context> appContextProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AppInfo> appInfoProvider) {
    return new MainContentFragment_MembersInjector(appContextProvider, analyticsManagerProvider, vpnFeatureManagerProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(MainContentFragment instance) {
    // The two fields handled by TrackedFragment_MembersInjector are set first, then this
    // fragment's own two. Each provider's get runs exactly once per injection.
    TrackedFragment_MembersInjector.injectAppContext(instance, appContextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectVpnFeatureManager(instance, vpnFeatureManagerProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  /**
   * Writes the field directly, so the field must keep this name and stay accessible from this
   * package. The annotation records which field this helper targets.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.MainContentFragment.vpnFeatureManager")
  public static void injectVpnFeatureManager(MainContentFragment instance,
      VpnFeatureManager vpnFeatureManager) {
    instance.vpnFeatureManager = vpnFeatureManager;
  }

  /**
   * Same direct assignment as above for appInfo. The method is public and static, so other
   * injectors can set this field without an instance of this class.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.MainContentFragment.appInfo")
  public static void injectAppInfo(MainContentFragment instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
