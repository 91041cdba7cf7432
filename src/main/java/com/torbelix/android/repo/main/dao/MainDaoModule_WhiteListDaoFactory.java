/*
 * Supplies WhiteListDao for dependency injection: get reads a MainDatabaseAccessor from its
 * provider and passes it to MainDaoModule's whiteListDao method.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.adblock.data.WhiteListDao;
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
public final class MainDaoModule_WhiteListDaoFactory implements Factory<WhiteListDao> {
  // Stored at construction and consulted only when get runs.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_WhiteListDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public WhiteListDao get() {
    // Every call fetches the accessor and asks the module again; no DAO is cached in this class.
    return whiteListDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_WhiteListDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    // Equivalent to using the constructor directly.
    return new MainDaoModule_WhiteListDaoFactory(dbAccessorProvider);
  }

  public static WhiteListDao whiteListDao(MainDatabaseAccessor dbAccessor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.whiteListDao(dbAccessor));
  }
}
