/*
 * Turns a MainDatabaseAccessor into a MetaFsDao for injection: get asks the provider for the
 * accessor and passes it to MainDaoModule's metaFsDao method.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.metafs.repo.dao.MetaFsDao;
import com.torbelix.android.repo.main.MainDatabaseAccessor;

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
public final class MainDaoModule_MetaFsDaoFactory implements Factory<MetaFsDao> {
  // Public and final, set once by the constructor and read only in get.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_MetaFsDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public MetaFsDao get() {
    // Resolving the accessor here, not in the constructor, defers obtaining it until a MetaFsDao
    // is first requested.
    return metaFsDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_MetaFsDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_MetaFsDaoFactory(dbAccessorProvider);
  }

  public static MetaFsDao metaFsDao(MainDatabaseAccessor dbAccessor) {
    // NullPointerException follows if the module returns null.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.metaFsDao(dbAccessor));
  }
}
