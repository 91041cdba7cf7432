/*
 * Supplies FaviconRepository through the FaviconsModule.provideFaviconRepository method rather
 * than a constructor. get() resolves the DAO provider and then the callback provider, and forwards
 * both values.
 */
package com.torbelix.android.favicons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is declared as metadata only. This class calls the module method again on each
 * get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FaviconsModule_ProvideFaviconRepositoryFactory implements Factory<FaviconRepository> {
  public final Provider<FaviconDao> daoProvider;

  public final Provider<CacheFaviconCallback> callbackProvider;

  public FaviconsModule_ProvideFaviconRepositoryFactory(Provider<FaviconDao> daoProvider,
      Provider<CacheFaviconCallback> callbackProvider) {
    this.daoProvider = daoProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public FaviconRepository get() {
    return provideFaviconRepository(daoProvider.get(), callbackProvider.get());
  }

  public static FaviconsModule_ProvideFaviconRepositoryFactory create(
      Provider<FaviconDao> daoProvider, Provider<CacheFaviconCallback> callbackProvider) {
    return new FaviconsModule_ProvideFaviconRepositoryFactory(daoProvider, callbackProvider);
  }

  public static FaviconRepository provideFaviconRepository(FaviconDao dao,
      CacheFaviconCallback callback) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this binding never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(FaviconsModule.INSTANCE.provideFaviconRepository(dao, callback));
  }
}
