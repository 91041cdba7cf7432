/*
 * Builds OfferManagerImpl objects from a LegacyRepository. The repository lookup is deferred until
 * get() is called, and the result then goes to newInstance, which invokes the constructor.
 */
package com.avast.android.secure.browser.billing.offers;

import com.torbelix.android.legacy.repo.LegacyRepository;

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
public final class OfferManagerImpl_Factory implements Factory<OfferManagerImpl> {
  public final Provider<LegacyRepository> repositoryProvider;

  public OfferManagerImpl_Factory(Provider<LegacyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OfferManagerImpl get() {
    // Unlike the singleton-scoped factories nearby, this one has empty scope metadata, so every
    // call resolves the repository again and returns a new OfferManagerImpl.
    return newInstance(repositoryProvider.get());
  }

  public static OfferManagerImpl_Factory create(Provider<LegacyRepository> repositoryProvider) {
    return new OfferManagerImpl_Factory(repositoryProvider);
  }

  public static OfferManagerImpl newInstance(LegacyRepository repository) {
    return new OfferManagerImpl(repository);
  }
}
