/*
 * Constructs AvgAccountApiImpl from a single LegacyRepository. get() reads the repository provider
 * once and forwards the value to newInstance, which calls the constructor.
 */
package com.avast.android.secure.browser.mycomm.account;

import com.torbelix.android.legacy.repo.LegacyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AvgAccountApiImpl_Factory implements Factory<AvgAccountApiImpl> {
  public final Provider<LegacyRepository> legacyRepositoryProvider;

  public AvgAccountApiImpl_Factory(Provider<LegacyRepository> legacyRepositoryProvider) {
    this.legacyRepositoryProvider = legacyRepositoryProvider;
  }

  @Override
  public AvgAccountApiImpl get() {
    // This binding has no scope, so each call builds a fresh AvgAccountApiImpl. The repository it
    // receives is whatever instance its provider returns.
    return newInstance(legacyRepositoryProvider.get());
  }

  public static AvgAccountApiImpl_Factory create(
      Provider<LegacyRepository> legacyRepositoryProvider) {
    return new AvgAccountApiImpl_Factory(legacyRepositoryProvider);
  }

  public static AvgAccountApiImpl newInstance(LegacyRepository legacyRepository) {
    return new AvgAccountApiImpl(legacyRepository);
  }
}
