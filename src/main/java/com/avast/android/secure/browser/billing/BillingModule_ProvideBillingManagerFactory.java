/*
 * Supplies the BillingManager binding by calling a module method instead of a constructor. The
 * factory keeps providers for a LicenseManager and an OfferManager, and get() resolves both and
 * passes them to provideBillingManager. That method forwards them to the module's INSTANCE and
 * null-checks what it returns. The declared type is BillingManager, so the concrete object is
 * whatever the module method returns.
 */
package com.avast.android.secure.browser.billing;

import com.avast.android.secure.browser.billing.license.LicenseManager;
import com.avast.android.secure.browser.billing.offers.OfferManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class BillingModule_ProvideBillingManagerFactory implements Factory<BillingManager> {
  public final Provider<LicenseManager> licenseManagerProvider;

  public final Provider<OfferManager> offerManagerProvider;

  public BillingModule_ProvideBillingManagerFactory(Provider<LicenseManager> licenseManagerProvider,
      Provider<OfferManager> offerManagerProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
  }

  @Override
  public BillingManager get() {
    return provideBillingManager(licenseManagerProvider.get(), offerManagerProvider.get());
  }

  public static BillingModule_ProvideBillingManagerFactory create(
      Provider<LicenseManager> licenseManagerProvider, Provider<OfferManager> offerManagerProvider) {
    return new BillingModule_ProvideBillingManagerFactory(licenseManagerProvider, offerManagerProvider);
  }

  public static BillingManager provideBillingManager(LicenseManager licenseManager,
      OfferManager offerManager) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingManager(licenseManager, offerManager));
  }
}
