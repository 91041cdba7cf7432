/*
 * Supplies the SyncState from BrowserSyncFeatureModule through the Factory interface. With no
 * fields, each get() simply delegates to the static method, which calls the module anew, and
 * create() hands back the holder's instance rather than constructing one.
 */
package com.torbelix.android.sync;

import com.torbelix.android.sync.repo.SyncState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.sync.ProvideSyncStateFactoryHolder;

/**
 * A {@link Factory} for creating {@link SyncState} instances in Dagger,
 * providing: BrowserSyncFeatureModule.provideSyncState
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BrowserSyncFeatureModule_ProvideSyncState$sync_api_gaAvgReleaseFactory implements Factory<SyncState> {
  @Override
  public SyncState get() {
    return provideSyncState$sync_api_gaAvgRelease();
  }

  public static BrowserSyncFeatureModule_ProvideSyncState$sync_api_gaAvgReleaseFactory create() {
    return ProvideSyncStateFactoryHolder.INSTANCE;
  }

  public static SyncState provideSyncState$sync_api_gaAvgRelease() {
    // A null result from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(BrowserSyncFeatureModule.INSTANCE.provideSyncState$sync_api_gaAvgRelease());
  }
}
