/*
 * Provides the AdBlockRepository binding from a WhiteListDao and a CoroutineDispatcher qualified
 * as the IO dispatcher, and delegates construction to
 * AdBlockModule.INSTANCE.provideAdBlockRepository. The static create and provide methods let
 * callers build the factory or call the module without going through get().
 */
package com.torbelix.android.adblock;

import com.torbelix.android.adblock.data.AdBlockRepository;
import com.torbelix.android.adblock.data.WhiteListDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
public final class AdBlockModule_ProvideAdBlockRepositoryFactory implements Factory<AdBlockRepository> {
  public final Provider<WhiteListDao> daoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public AdBlockModule_ProvideAdBlockRepositoryFactory(Provider<WhiteListDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AdBlockRepository get() {
    // Both providers are resolved on every call, in argument order: the dao first, then the
    // dispatcher.
    return provideAdBlockRepository(daoProvider.get(), dispatcherProvider.get());
  }

  public static AdBlockModule_ProvideAdBlockRepositoryFactory create(
      Provider<WhiteListDao> daoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AdBlockModule_ProvideAdBlockRepositoryFactory(daoProvider, dispatcherProvider);
  }

  public static AdBlockRepository provideAdBlockRepository(WhiteListDao dao,
      CoroutineDispatcher dispatcher) {
    // A null result from the module fails here with a NullPointerException rather than reaching
    // the consumer.
    return Preconditions.checkNotNullFromProvides(AdBlockModule.INSTANCE.provideAdBlockRepository(dao, dispatcher));
  }
}
