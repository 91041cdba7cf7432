/*
 * Builds BookmarkRepository objects by pulling a BookmarkDao, a CoroutineDispatcher and a
 * PrefPropsRepository from three providers and passing them to the repository's constructor. The
 * providers are stored at construction and read only inside get(), once per call. The scope and
 * qualifier annotations are metadata for Dagger, and the class itself caches nothing, so every
 * get() yields a new repository.
 */
package com.torbelix.android.repo.main.repository;

import com.torbelix.android.repo.main.dao.BookmarkDao;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookmarkRepository_Factory implements Factory<BookmarkRepository> {
  public final Provider<BookmarkDao> daoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public BookmarkRepository_Factory(Provider<BookmarkDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
  }

  @Override
  public BookmarkRepository get() {
    // Arguments are evaluated left to right, so the dao provider is queried first, then the
    // dispatcher, then the prefs repository; if one throws, the later providers are not read.
    return newInstance(daoProvider.get(), dispatcherProvider.get(), prefPropsRepositoryProvider.get());
  }

  public static BookmarkRepository_Factory create(Provider<BookmarkDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    return new BookmarkRepository_Factory(daoProvider, dispatcherProvider, prefPropsRepositoryProvider);
  }

  // Static entry point for callers that already hold all three dependencies and want to bypass the
  // providers; it adds no checks of its own.
  public static BookmarkRepository newInstance(BookmarkDao dao, CoroutineDispatcher dispatcher,
      PrefPropsRepository prefPropsRepository) {
    return new BookmarkRepository(dao, dispatcher, prefPropsRepository);
  }
}
