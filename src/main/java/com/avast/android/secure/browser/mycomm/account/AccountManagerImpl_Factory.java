/*
 * Builds AccountManagerImpl objects for Dagger from an AppSetup and a LegacyRepository. The
 * factory keeps one provider for each dependency; get() pulls a value from both and passes them to
 * the static newInstance, which calls the constructor. The static create and newInstance let
 * callers build either the factory or the object directly without going through get().
 */
package com.avast.android.secure.browser.mycomm.account;

import com.avast.android.core.app.AppSetup;
import com.torbelix.android.legacy.repo.LegacyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
  public final Provider<AppSetup> appSetupProvider;

  public final Provider<LegacyRepository> legacyRepositoryProvider;

  public AccountManagerImpl_Factory(Provider<AppSetup> appSetupProvider,
      Provider<LegacyRepository> legacyRepositoryProvider) {
    this.appSetupProvider = appSetupProvider;
    this.legacyRepositoryProvider = legacyRepositoryProvider;
  }

  @Override
  public AccountManagerImpl get() {
    // Providers are read in constructor-argument order, AppSetup first. Each call asks both
    // providers again, so the providers' own scoping decides whether these dependencies are
    // shared, while the AccountManagerImpl built here is always new.
    return newInstance(appSetupProvider.get(), legacyRepositoryProvider.get());
  }

  public static AccountManagerImpl_Factory create(Provider<AppSetup> appSetupProvider,
      Provider<LegacyRepository> legacyRepositoryProvider) {
    return new AccountManagerImpl_Factory(appSetupProvider, legacyRepositoryProvider);
  }

  public static AccountManagerImpl newInstance(AppSetup appSetup,
      LegacyRepository legacyRepository) {
    return new AccountManagerImpl(appSetup, legacyRepository);
  }
}
