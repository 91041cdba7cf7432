/*
 * Fills the injectable fields of an AuthBaseFragment from four providers. injectMembers asks each
 * provider for one value and assigns it. The app context and analytics manager are written through
 * the TrackedFragment injector's static helpers, and the account and billing managers through this
 * class's own static setters. Those setters write the fields directly, so a caller that already
 * holds the values can use them without the providers.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth;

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
    "rawtypes"
})
public final class AuthBaseFragment_MembersInjector implements MembersInjector<AuthBaseFragment> {
  // Providers are kept instead of values, so every injectMembers call asks each one again. Whether
  // two fragments share an object depends on how the binding is scoped elsewhere.
  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<BillingManager> billingManagerProvider;

  public AuthBaseFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<AuthBaseFragment> create(
      Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new AuthBaseFragment_MembersInjector(contextProvider, analyticsManagerProvider, accountManagerProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(AuthBaseFragment instance) {
    // Fields inherited from the tracked-fragment base are set through that base's injector first,
    // then the two fields declared on AuthBaseFragment.
    TrackedFragment_MembersInjector.injectAppContext(instance, contextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  // The signature string names the exact field this setter writes and must match the field
  // declared on AuthBaseFragment. The value is assigned as given, with no null check.
  @InjectedFieldSignature("com.torbelix.android.fragments.main.settings.myaccount.auth.AuthBaseFragment.accountManager")
  public static void injectAccountManager(AuthBaseFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  // Works like injectAccountManager: a plain assignment, callable on its own with a value the
  // caller already has.
  @InjectedFieldSignature("com.torbelix.android.fragments.main.settings.myaccount.auth.AuthBaseFragment.billingManager")
  public static void injectBillingManager(AuthBaseFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
