/*
 * Produces BookmarkViewModel instances from four providers kept in fields. get() asks each
 * provider for one value and hands them to newInstance, which calls the BookmarkViewModel
 * constructor. No ViewModel is stored, so each get() returns a new one built from whatever the
 * providers supply at that moment.
 */
package com.torbelix.android.fragments.main.bookmark;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.repo.main.repository.BookmarkRepository;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  /**
   * Field order follows the constructor: bookmark repository, global props repository, analytics
   * manager, then the saved-state handle. Unlike the other factories here, the handle comes last.
   */
  public final Provider<BookmarkRepository> repositoryProvider;

  public final Provider<GlobalPropsRepository> globalPropsProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<SavedStateHandle> handleProvider;

  public BookmarkViewModel_Factory(Provider<BookmarkRepository> repositoryProvider,
      Provider<GlobalPropsRepository> globalPropsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SavedStateHandle> handleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.globalPropsProvider = globalPropsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public BookmarkViewModel get() {
    // The providers are queried in the same order as the BookmarkViewModel parameters. Swapping
    // two providers of different types would fail to compile, but the sequence must still mirror
    // the constructor.
    return newInstance(repositoryProvider.get(), globalPropsProvider.get(), analyticsManagerProvider.get(), handleProvider.get());
  }

  public static BookmarkViewModel_Factory create(Provider<BookmarkRepository> repositoryProvider,
      Provider<GlobalPropsRepository> globalPropsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SavedStateHandle> handleProvider) {
    return new BookmarkViewModel_Factory(repositoryProvider, globalPropsProvider, analyticsManagerProvider, handleProvider);
  }

  /**
   * Accepts ready-made values in the order repository, global props, analytics manager, handle.
   * This builds the ViewModel without going through providers.
   */
  public static BookmarkViewModel newInstance(BookmarkRepository repository,
      GlobalPropsRepository globalPropsRepository, AnalyticsManager analyticsManager,
      SavedStateHandle handle) {
    return new BookmarkViewModel(repository, globalPropsRepository, analyticsManager, handle);
  }
}
