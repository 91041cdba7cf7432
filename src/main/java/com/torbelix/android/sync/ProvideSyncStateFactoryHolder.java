package com.torbelix.android.sync;

/** Holds the one shared instance of the stateless {@link BrowserSyncFeatureModule_ProvideSyncState$sync_api_gaAvgReleaseFactory}. */
final class ProvideSyncStateFactoryHolder {
  static final BrowserSyncFeatureModule_ProvideSyncState$sync_api_gaAvgReleaseFactory INSTANCE = new BrowserSyncFeatureModule_ProvideSyncState$sync_api_gaAvgReleaseFactory();

  private ProvideSyncStateFactoryHolder() {}
}
