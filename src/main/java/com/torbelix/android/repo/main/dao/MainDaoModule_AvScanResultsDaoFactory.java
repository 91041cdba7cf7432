/*
 * Supplies AvScanResultDao through the same path as the other main-database DAOs. It resolves the
 * MainDatabaseAccessor from its provider on each get(), hands it to
 * MainDaoModule.INSTANCE.avScanResultsDao, and rejects a null result.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.data.dao.AvScanResultDao;
import com.torbelix.android.repo.main.MainDatabaseAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is declared as metadata only. Because get() holds no state, scoping is left
 * to whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.dao.MainDaoModule.MainDbAccessor")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDaoModule_AvScanResultsDaoFactory implements Factory<AvScanResultDao> {
  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public MainDaoModule_AvScanResultsDaoFactory(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
  }

  @Override
  public AvScanResultDao get() {
    return avScanResultsDao(mainDatabaseAccessorProvider.get());
  }

  // Callers with an accessor in hand can call this directly and still get the null check.
  public static AvScanResultDao avScanResultsDao(MainDatabaseAccessor db) {
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.avScanResultsDao(db));
  }

  public static MainDaoModule_AvScanResultsDaoFactory create(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    return new MainDaoModule_AvScanResultsDaoFactory(mainDatabaseAccessorProvider);
  }
}
