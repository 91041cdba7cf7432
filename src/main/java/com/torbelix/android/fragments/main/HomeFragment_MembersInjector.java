/*
 * Fills six fields of a HomeFragment from providers given at construction: the app context, the
 * analytics manager, the VPN feature manager, app info, the billing manager and the account
 * manager. Four fields are set through the static helpers of TrackedFragment_MembersInjector and
 * MainContentFragment_MembersInjector. The two HomeFragment fields, billingManager and
 * accountManager, are set through this class's own static setters. The providers are queried again
 * on every injectMembers call.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import com.avast.android.core.app.AppInfo;
import com.avast.android.secure.browser.billing.BillingManager;
import com.avast.android.secure.browser.mycomm.account.AccountManager;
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
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<BillingManager> billingManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  /**
   * Keeps each provider without calling it. Values are fetched later, in injectMembers.
   */
  public HomeFragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AppInfo> appInfoProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.appInfoProvider = appInfoProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<HomeFragment> create(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider, Provider<AppInfo> appInfoProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new HomeFragment_MembersInjector(appContextProvider, analyticsManagerProvider, vpnFeatureManagerProvider, appInfoProvider, billingManagerProvider, accountManagerProvider);
  }

  /**
   * Fields handled by the TrackedFragment helper are set first, then those handled by the
   * MainContentFragment helper, then this fragment's own two. Each get call may or may not return
   * a shared instance, depending on how that provider is scoped.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    TrackedFragment_MembersInjector.injectAppContext(instance, appContextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    MainContentFragment_MembersInjector.injectVpnFeatureManager(instance, vpnFeatureManagerProvider.get());
    MainContentFragment_MembersInjector.injectAppInfo(instance, appInfoProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.HomeFragment.billingManager")
  public static void injectBillingManager(HomeFragment instance, BillingManager billingManager) {
    // Direct assignment, so billingManager must be visible from this package. The value is stored
    // exactly as passed, including null.
    instance.billingManager = billingManager;
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.HomeFragment.accountManager")
  public static void injectAccountManager(HomeFragment instance, AccountManager accountManager) {
    // Same pattern as injectBillingManager: a plain field write with no checks.
    instance.accountManager = accountManager;
  }
}
