/*
 * Provides BookmarkDao from the main database, and BookmarkDao is used without an import because
 * it sits in this same package. Each get() resolves the MainDatabaseAccessor anew and lets
 * MainDaoModule.INSTANCE.bookmarkDao produce the DAO.
 */
package com.torbelix.android.repo.main.dao;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDaoModule_BookmarkDaoFactory implements Factory<BookmarkDao> {
  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public MainDaoModule_BookmarkDaoFactory(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
  }

  @Override
  public BookmarkDao get() {
    // No caching happens here, so repeated calls repeat the module call with a freshly resolved
    // accessor.
    return bookmarkDao(mainDatabaseAccessorProvider.get());
  }

  public static BookmarkDao bookmarkDao(MainDatabaseAccessor dbAccessor) {
    // A null from the module surfaces as NullPointerException at this point, not later when the
    // DAO is used.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.bookmarkDao(dbAccessor));
  }

  public static MainDaoModule_BookmarkDaoFactory create(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    return new MainDaoModule_BookmarkDaoFactory(mainDatabaseAccessorProvider);
  }
}
