/*
 * Supplies a LicenseManager by delegating to a provider method on a module object rather than
 * calling a constructor. get() resolves a LegacyRepository and passes it to the static
 * provideLicenseManager$billing_gaAvgRelease. That method forwards it to the module's INSTANCE and
 * checks the result.
 */
package com.avast.android.secure.browser.billing;

import com.avast.android.secure.browser.billing.license.LicenseManager;
import com.torbelix.android.legacy.repo.LegacyRepository;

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
public final class BillingModuleAVG_ProvideLicenseManager$billing_gaAvgReleaseFactory implements Factory<LicenseManager> {
  public final Provider<LegacyRepository> repositoryProvider;

  public BillingModuleAVG_ProvideLicenseManager$billing_gaAvgReleaseFactory(
      Provider<LegacyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LicenseManager get() {
    return provideLicenseManager$billing_gaAvgRelease(repositoryProvider.get());
  }

  public static BillingModuleAVG_ProvideLicenseManager$billing_gaAvgReleaseFactory create(
      Provider<LegacyRepository> repositoryProvider) {
    return new BillingModuleAVG_ProvideLicenseManager$billing_gaAvgReleaseFactory(repositoryProvider);
  }

  public static LicenseManager provideLicenseManager$billing_gaAvgRelease(
      LegacyRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null LicenseManager stops here instead of reaching the classes that inject it.
    return Preconditions.checkNotNullFromProvides(BillingModuleAVG.INSTANCE.provideLicenseManager$billing_gaAvgRelease(repository));
  }
}
