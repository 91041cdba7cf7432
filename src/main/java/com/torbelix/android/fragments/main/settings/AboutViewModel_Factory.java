/*
 * Creates AboutViewModel for Dagger from a single BillingManager provider. get resolves the
 * provider on each call and passes the result to newInstance, which calls the constructor; create
 * wraps a provider in a new factory.
 */
package com.torbelix.android.fragments.main.settings;

import com.avast.android.secure.browser.billing.BillingManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  public final Provider<BillingManager> billingManagerProvider;

  public AboutViewModel_Factory(Provider<BillingManager> billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public AboutViewModel get() {
    // Each call builds a new view model; whether the billing manager is shared depends on the
    // provider's scope.
    return newInstance(billingManagerProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<BillingManager> billingManagerProvider) {
    return new AboutViewModel_Factory(billingManagerProvider);
  }

  // Builds the view model directly when the billing manager is already at hand, without a
  // provider.
  public static AboutViewModel newInstance(BillingManager billingManager) {
    return new AboutViewModel(billingManager);
  }
}
