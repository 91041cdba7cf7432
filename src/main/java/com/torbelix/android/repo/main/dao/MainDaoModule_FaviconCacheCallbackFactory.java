/*
 * Supplies a CacheFaviconCallback for dependency injection by taking a FaviconCache and a Context
 * from two providers and passing both to MainDaoModule's faviconCacheCallback method. Unlike the
 * DAO factories beside it, this one does not use the database accessor.
 */
package com.torbelix.android.repo.main.dao;

import android.content.Context;

import com.torbelix.android.favicons.CacheFaviconCallback;
import com.torbelix.android.favicons.FaviconCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainDaoModule_FaviconCacheCallbackFactory implements Factory<CacheFaviconCallback> {
  public final Provider<FaviconCache> cacheProvider;

  // The ApplicationContext qualifier recorded in the annotation metadata applies to this context
  // dependency.
  public final Provider<Context> contextProvider;

  public MainDaoModule_FaviconCacheCallbackFactory(Provider<FaviconCache> cacheProvider,
      Provider<Context> contextProvider) {
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheFaviconCallback get() {
    // Both providers are queried on every call, cache first and then context, matching the
    // argument order of the module method.
    return faviconCacheCallback(cacheProvider.get(), contextProvider.get());
  }

  public static MainDaoModule_FaviconCacheCallbackFactory create(
      Provider<FaviconCache> cacheProvider, Provider<Context> contextProvider) {
    return new MainDaoModule_FaviconCacheCallbackFactory(cacheProvider, contextProvider);
  }

  public static CacheFaviconCallback faviconCacheCallback(FaviconCache cache, Context context) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.faviconCacheCallback(cache, context));
  }
}
