/*
 * Builds BillingManagerImpl objects from a LicenseManager and an OfferManager. Providers for both
 * are stored when the factory is made through the constructor or create(). They are resolved only
 * later, when get() runs and hands the results to newInstance.
 */
package com.avast.android.secure.browser.billing;

import com.avast.android.secure.browser.billing.license.LicenseManager;
import com.avast.android.secure.browser.billing.offers.OfferManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillingManagerImpl_Factory implements Factory<BillingManagerImpl> {
  public final Provider<LicenseManager> licenseManagerProvider;

  public final Provider<OfferManager> offerManagerProvider;

  public BillingManagerImpl_Factory(Provider<LicenseManager> licenseManagerProvider,
      Provider<OfferManager> offerManagerProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
  }

  @Override
  public BillingManagerImpl get() {
    // Java evaluates the arguments left to right, so the license manager is resolved before the
    // offer manager. Nothing is cached here, so each call yields a new BillingManagerImpl.
    return newInstance(licenseManagerProvider.get(), offerManagerProvider.get());
  }

  public static BillingManagerImpl_Factory create(
      Provider<LicenseManager> licenseManagerProvider, Provider<OfferManager> offerManagerProvider) {
    return new BillingManagerImpl_Factory(licenseManagerProvider, offerManagerProvider);
  }

  public static BillingManagerImpl newInstance(LicenseManager licenseManager,
      OfferManager offerManager) {
    return new BillingManagerImpl(licenseManager, offerManager);
  }
}
