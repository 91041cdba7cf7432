/*
 * Creates FaviconDao instances on request by reading the main database accessor from its provider
 * and delegating to MainDaoModule's faviconDao method; create is a static shortcut equivalent to
 * the constructor.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.favicons.FaviconDao;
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
public final class MainDaoModule_FaviconDaoFactory implements Factory<FaviconDao> {
  // Holds the accessor source; it is asked for a value only inside get.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_FaviconDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public FaviconDao get() {
    return faviconDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_FaviconDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_FaviconDaoFactory(dbAccessorProvider);
  }

  // Static so the same construction can run without a factory instance; a null result raises
  // NullPointerException.
  public static FaviconDao faviconDao(MainDatabaseAccessor dbAccessor) {
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.faviconDao(dbAccessor));
  }
}
