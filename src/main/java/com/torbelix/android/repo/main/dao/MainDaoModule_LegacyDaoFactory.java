/*
 * Provides LegacyDao for injection: each get call fetches a MainDatabaseAccessor and hands it to
 * MainDaoModule's legacyDao method, whose non-null result is returned.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.legacy.repo.LegacyDao;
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
public final class MainDaoModule_LegacyDaoFactory implements Factory<LegacyDao> {
  // The accessor behind this provider carries the MainDbAccessor qualifier listed in the
  // annotation.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_LegacyDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public LegacyDao get() {
    // The accessor is fetched fresh from the provider on each call rather than kept in a field.
    return legacyDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_LegacyDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_LegacyDaoFactory(dbAccessorProvider);
  }

  public static LegacyDao legacyDao(MainDatabaseAccessor dbAccessor) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.legacyDao(dbAccessor));
  }
}
