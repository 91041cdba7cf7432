/*
 * Yields MessagingDao objects for dependency injection, deriving each one from the main database
 * accessor through MainDaoModule's messagingDao method. The factory stores only the accessor
 * provider and no built DAO.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.messaging.MessagingDao;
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
public final class MainDaoModule_MessagingDaoFactory implements Factory<MessagingDao> {
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_MessagingDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public MessagingDao get() {
    // Without caching here, two calls may produce two DAOs unless the module or outside scoping
    // returns the same one.
    return messagingDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_MessagingDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_MessagingDaoFactory(dbAccessorProvider);
  }

  public static MessagingDao messagingDao(MainDatabaseAccessor dbAccessor) {
    // Null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.messagingDao(dbAccessor));
  }
}
