/*
 * Supplies a BookmarkSyncRepository built from a BookmarkRepository. get takes a repository from
 * the provider and passes it to BrowserSyncModule's provide method, and the result is rejected if
 * it is null. create only wraps the provider in a factory.
 */
package com.torbelix.android.jobs;

import com.torbelix.android.repo.main.repository.BookmarkRepository;
import com.torbelix.android.sync.repo.BookmarkSyncRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded only as metadata. get here builds a new repository on every
 * call, so any sharing comes from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrowserSyncModule_ProvideBookmarkSyncRepositoryFactory implements Factory<BookmarkSyncRepository> {
  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public BrowserSyncModule_ProvideBookmarkSyncRepositoryFactory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public BookmarkSyncRepository get() {
    return provideBookmarkSyncRepository(bookmarkRepositoryProvider.get());
  }

  public static BrowserSyncModule_ProvideBookmarkSyncRepositoryFactory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new BrowserSyncModule_ProvideBookmarkSyncRepositoryFactory(bookmarkRepositoryProvider);
  }

  public static BookmarkSyncRepository provideBookmarkSyncRepository(
      BookmarkRepository bookmarkRepository) {
    // The module's provide method runs once per call with the given repository. A null return
    // throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(BrowserSyncModule.INSTANCE.provideBookmarkSyncRepository(bookmarkRepository));
  }
}
