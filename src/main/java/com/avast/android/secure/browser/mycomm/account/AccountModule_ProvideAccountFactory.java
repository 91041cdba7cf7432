/*
 * Exposes the current BrowserAccount as a StateFlow by passing an AccountManager from its provider
 * to AccountModule.INSTANCE.provideAccount. Because the flow depends on the AccountManager
 * binding, that manager must be resolvable before the flow can be injected.
 */
package com.avast.android.secure.browser.mycomm.account;

import com.avast.android.core.account.BrowserAccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountModule_ProvideAccountFactory implements Factory<StateFlow<BrowserAccount>> {
  public final Provider<AccountManager> accountManagerProvider;

  public AccountModule_ProvideAccountFactory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public StateFlow<BrowserAccount> get() {
    return provideAccount(accountManagerProvider.get());
  }

  public static AccountModule_ProvideAccountFactory create(
      Provider<AccountManager> accountManagerProvider) {
    return new AccountModule_ProvideAccountFactory(accountManagerProvider);
  }

  public static StateFlow<BrowserAccount> provideAccount(AccountManager accountManager) {
    // A null flow from the module fails here with a NullPointerException instead of reaching the
    // classes that observe the account.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideAccount(accountManager));
  }
}
