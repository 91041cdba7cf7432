/*
 * Supplies an OfferManager through a module method. get() resolves a LegacyRepository from the
 * stored provider and passes it to provideOfferManager, which forwards it to the module's
 * INSTANCE. create() just wraps the provider, so the repository lookup is deferred to each get().
 */
package com.avast.android.secure.browser.billing;

import com.avast.android.secure.browser.billing.offers.OfferManager;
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
public final class BillingModuleAVG_ProvideOfferManagerFactory implements Factory<OfferManager> {
  public final Provider<LegacyRepository> repositoryProvider;

  public BillingModuleAVG_ProvideOfferManagerFactory(Provider<LegacyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OfferManager get() {
    return provideOfferManager(repositoryProvider.get());
  }

  public static BillingModuleAVG_ProvideOfferManagerFactory create(
      Provider<LegacyRepository> repositoryProvider) {
    return new BillingModuleAVG_ProvideOfferManagerFactory(repositoryProvider);
  }

  public static OfferManager provideOfferManager(LegacyRepository repository) {
    // A null from the module method triggers a NullPointerException here, so callers of get()
    // never receive a null OfferManager.
    return Preconditions.checkNotNullFromProvides(BillingModuleAVG.INSTANCE.provideOfferManager(repository));
  }
}
