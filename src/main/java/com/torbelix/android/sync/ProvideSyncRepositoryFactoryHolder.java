package com.torbelix.android.sync;

/** Holds the one shared instance of the stateless {@link BrowserSyncFeatureModule_ProvideSyncRepositoryFactory}. */
final class ProvideSyncRepositoryFactoryHolder {
  static final BrowserSyncFeatureModule_ProvideSyncRepositoryFactory INSTANCE = new BrowserSyncFeatureModule_ProvideSyncRepositoryFactory();

  private ProvideSyncRepositoryFactoryHolder() {}
}
