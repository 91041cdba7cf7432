/*
 * Builds LicenseManagerImpl objects from a LegacyRepository. The provider is stored on
 * construction or via create(), and get() resolves it and hands the repository to newInstance,
 * which calls the constructor.
 */
package com.avast.android.secure.browser.billing.license;

import com.torbelix.android.legacy.repo.LegacyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names no scope, so this binding carries no caching and each get() call
 * creates a separate LicenseManagerImpl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LicenseManagerImpl_Factory implements Factory<LicenseManagerImpl> {
  public final Provider<LegacyRepository> repositoryProvider;

  public LicenseManagerImpl_Factory(Provider<LegacyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LicenseManagerImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static LicenseManagerImpl_Factory create(Provider<LegacyRepository> repositoryProvider) {
    return new LicenseManagerImpl_Factory(repositoryProvider);
  }

  public static LicenseManagerImpl newInstance(LegacyRepository repository) {
    return new LicenseManagerImpl(repository);
  }
}
