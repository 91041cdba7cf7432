/*
 * Stateless Dagger factory for the unqualified, singleton-scoped FaviconCache built by
 * SecurityPresetDefaultsModule with no inputs.
 */
package com.torbelix.android.repo;

import com.torbelix.android.favicons.FaviconCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.repo.FaviconCacheFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideFaviconCacheFactory implements Factory<FaviconCache> {
  @Override
  public FaviconCache get() {
    // Every call goes back to the module; keeping one cache instance is the component's job.
    return provideFaviconCache();
  }

  public static SecurityPresetDefaultsModule_ProvideFaviconCacheFactory create() {
    return FaviconCacheFactoryHolder.INSTANCE;
  }

  public static FaviconCache provideFaviconCache() {
    // A null cache from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideFaviconCache());
  }
}
