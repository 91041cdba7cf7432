/*
 * Fills the injected fields of an UpsellFragment once it exists: injectMembers takes one value
 * from each of four providers and writes it into the fragment. The context and analytics manager
 * belong to TrackedFragment and are set first through its injector. The billing and account
 * managers declared on UpsellFragment follow through the static methods below. Those methods
 * assign the fields directly, so the fields must stay reachable from this package.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import com.avast.android.secure.browser.billing.BillingManager;
import com.avast.android.secure.browser.mycomm.account.AccountManager;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpsellFragment_MembersInjector implements MembersInjector<UpsellFragment> {
  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<BillingManager> billingManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public UpsellFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<UpsellFragment> create(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new UpsellFragment_MembersInjector(contextProvider, analyticsManagerProvider, billingManagerProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(UpsellFragment instance) {
    // The providers are called in this order on every injection. A fragment injected twice gets a
    // second round of values that overwrite the first.
    TrackedFragment_MembersInjector.injectAppContext(instance, contextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.UpsellFragment.billingManager")
  public static void injectBillingManager(UpsellFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.UpsellFragment.accountManager")
  public static void injectAccountManager(UpsellFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
