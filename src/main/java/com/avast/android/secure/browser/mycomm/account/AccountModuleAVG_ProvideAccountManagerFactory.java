/*
 * Supplies the AccountManager binding by calling AccountModuleAVG.INSTANCE.provideAccountManager
 * with an AppSetup and a LegacyRepository taken from the held providers. get() delegates to the
 * static provideAccountManager, which callers that already hold both arguments can also use. The
 * Singleton scope metadata means Dagger caches the result outside this class; the factory itself
 * calls the module method again on every get().
 */
package com.avast.android.secure.browser.mycomm.account;

import com.avast.android.core.app.AppSetup;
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
public final class AccountModuleAVG_ProvideAccountManagerFactory implements Factory<AccountManager> {
  public final Provider<AppSetup> appSetupProvider;

  public final Provider<LegacyRepository> legacyRepositoryProvider;

  public AccountModuleAVG_ProvideAccountManagerFactory(Provider<AppSetup> appSetupProvider,
      Provider<LegacyRepository> legacyRepositoryProvider) {
    this.appSetupProvider = appSetupProvider;
    this.legacyRepositoryProvider = legacyRepositoryProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(appSetupProvider.get(), legacyRepositoryProvider.get());
  }

  public static AccountModuleAVG_ProvideAccountManagerFactory create(
      Provider<AppSetup> appSetupProvider, Provider<LegacyRepository> legacyRepositoryProvider) {
    return new AccountModuleAVG_ProvideAccountManagerFactory(appSetupProvider, legacyRepositoryProvider);
  }

  public static AccountManager provideAccountManager(AppSetup appSetup,
      LegacyRepository legacyRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injected classes never receive a null AccountManager from this binding.
    return Preconditions.checkNotNullFromProvides(AccountModuleAVG.INSTANCE.provideAccountManager(appSetup, legacyRepository));
  }
}
