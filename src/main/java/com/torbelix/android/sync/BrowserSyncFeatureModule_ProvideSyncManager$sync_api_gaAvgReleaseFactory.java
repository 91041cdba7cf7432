/*
 * Builds a BrowserSyncManager by pulling a SyncState and a SyncRepository from their providers and
 * handing both to BrowserSyncFeatureModule's provideSyncManager method. get() is the entry point
 * used through the Factory interface. The static provideSyncManager$sync_api_gaAvgRelease can be
 * called directly with ready-made arguments, and create() wraps two providers into a factory. The
 * Singleton scope metadata is not enforced here: each get() call invokes the module method again.
 */
package com.torbelix.android.sync;

import com.torbelix.android.sync.repo.SyncRepository;
import com.torbelix.android.sync.repo.SyncState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating {@link BrowserSyncManager} instances in Dagger,
 * providing: BrowserSyncFeatureModule.provideSyncManager
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BrowserSyncFeatureModule_ProvideSyncManager$sync_api_gaAvgReleaseFactory implements Factory<BrowserSyncManager> {
  public final Provider<SyncState> syncStateProvider;

  public final Provider<SyncRepository> syncRepositoryProvider;

  @Override
  public BrowserSyncManager get() {
    // Arguments are evaluated left to right, so the state provider is queried before the
    // repository provider on every call.
    return provideSyncManager$sync_api_gaAvgRelease(syncStateProvider.get(), syncRepositoryProvider.get());
  }

  public BrowserSyncFeatureModule_ProvideSyncManager$sync_api_gaAvgReleaseFactory(Provider<SyncState> syncStateProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.syncStateProvider = syncStateProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static BrowserSyncFeatureModule_ProvideSyncManager$sync_api_gaAvgReleaseFactory create(
      Provider<SyncState> syncStateProvider, Provider<SyncRepository> syncRepositoryProvider) {
    return new BrowserSyncFeatureModule_ProvideSyncManager$sync_api_gaAvgReleaseFactory(syncStateProvider, syncRepositoryProvider);
  }

  public static BrowserSyncManager provideSyncManager$sync_api_gaAvgRelease(SyncState syncState,
      SyncRepository syncRepository) {
    return Preconditions.checkNotNullFromProvides(BrowserSyncFeatureModule.INSTANCE.provideSyncManager$sync_api_gaAvgRelease(syncState, syncRepository));
  }
}
