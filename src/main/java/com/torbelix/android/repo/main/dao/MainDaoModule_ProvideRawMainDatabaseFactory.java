/*
 * Exposes the raw SupportSQLiteDatabase for injection by fetching the main database accessor and
 * passing it to MainDaoModule's provideRawMainDatabase method.
 */
package com.torbelix.android.repo.main.dao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torbelix.android.repo.main.MainDatabaseAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class MainDaoModule_ProvideRawMainDatabaseFactory implements Factory<SupportSQLiteDatabase> {
  // Queried once per get call; the factory keeps no database reference of its own.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_ProvideRawMainDatabaseFactory(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public SupportSQLiteDatabase get() {
    return provideRawMainDatabase(dbAccessorProvider.get());
  }

  public static MainDaoModule_ProvideRawMainDatabaseFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_ProvideRawMainDatabaseFactory(dbAccessorProvider);
  }

  public static SupportSQLiteDatabase provideRawMainDatabase(MainDatabaseAccessor dbAccessor) {
    // The module's result is returned as is, without the null check the other factories here
    // apply, so a null would reach the caller.
    return MainDaoModule.INSTANCE.provideRawMainDatabase(dbAccessor);
  }
}
