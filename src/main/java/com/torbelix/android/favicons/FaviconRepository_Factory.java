/*
 * Supplies FaviconRepository to Dagger by calling its constructor with a FaviconDao and a
 * CacheFaviconCallback. get() reads both providers in that order and passes the values through
 * newInstance.
 */
package com.torbelix.android.favicons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only metadata for Dagger's component. This class itself builds a new
 * repository on every get() call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FaviconRepository_Factory implements Factory<FaviconRepository> {
  public final Provider<FaviconDao> daoProvider;

  public final Provider<CacheFaviconCallback> callbackProvider;

  public FaviconRepository_Factory(Provider<FaviconDao> daoProvider,
      Provider<CacheFaviconCallback> callbackProvider) {
    this.daoProvider = daoProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public FaviconRepository get() {
    return newInstance(daoProvider.get(), callbackProvider.get());
  }

  public static FaviconRepository_Factory create(Provider<FaviconDao> daoProvider,
      Provider<CacheFaviconCallback> callbackProvider) {
    return new FaviconRepository_Factory(daoProvider, callbackProvider);
  }

  /**
   * This path calls the repository constructor directly. The module factory for the same type goes
   * through FaviconsModule instead.
   */
  public static FaviconRepository newInstance(FaviconDao dao, CacheFaviconCallback callback) {
    return new FaviconRepository(dao, callback);
  }
}
