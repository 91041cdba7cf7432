/*
 * Supplies the SyncRepository from BrowserSyncFeatureModule through Dagger's Factory interface.
 * The class holds no fields, so get() and the static provideSyncRepository() do the same work,
 * each calling the module method afresh.
 */
package com.torbelix.android.sync;

import com.torbelix.android.sync.repo.SyncRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.sync.ProvideSyncRepositoryFactoryHolder;

/**
 * A {@link Factory} for creating {@link SyncRepository} instances in Dagger,
 * providing: BrowserSyncFeatureModule.provideSyncRepository
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BrowserSyncFeatureModule_ProvideSyncRepositoryFactory implements Factory<SyncRepository> {
  @Override
  public SyncRepository get() {
    return provideSyncRepository();
  }

  public static BrowserSyncFeatureModule_ProvideSyncRepositoryFactory create() {
    return ProvideSyncRepositoryFactoryHolder.INSTANCE;
  }

  public static SyncRepository provideSyncRepository() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never reaches callers.
    return Preconditions.checkNotNullFromProvides(BrowserSyncFeatureModule.INSTANCE.provideSyncRepository());
  }
}
