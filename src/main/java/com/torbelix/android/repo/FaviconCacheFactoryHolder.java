package com.torbelix.android.repo;

/** Holds the one instance of the stateless {@link SecurityPresetDefaultsModule_ProvideFaviconCacheFactory}, created on first use. */
final class FaviconCacheFactoryHolder {
  static final SecurityPresetDefaultsModule_ProvideFaviconCacheFactory INSTANCE = new SecurityPresetDefaultsModule_ProvideFaviconCacheFactory();

  private FaviconCacheFactoryHolder() {
  }
}
