/*
 * Creates SyncDao objects for injection by feeding the main database accessor, fetched from a
 * provider, into MainDaoModule's syncDao method.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.repo.main.MainDatabaseAccessor;
import com.torbelix.android.sync.repo.SyncDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.dao.MainDaoModule.MainDbAccessor")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainDaoModule_SyncDaoFactory implements Factory<SyncDao> {
  // Set once in the constructor and read on every get.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_SyncDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public SyncDao get() {
    // Each call repeats the provider lookup and module call; outside scoping decides whether one
    // DAO is shared.
    return syncDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_SyncDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_SyncDaoFactory(dbAccessorProvider);
  }

  public static SyncDao syncDao(MainDatabaseAccessor dbAccessor) {
    // Null from syncDao is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.syncDao(dbAccessor));
  }
}
