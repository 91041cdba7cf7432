/*
 * Builds AtViewModel instances from four providers. The constructor or create() stores the
 * providers. Each get() pulls one value from every provider and passes them to newInstance, which
 * calls the AtViewModel constructor. Nothing is cached here, so every get() yields a new
 * ViewModel.
 */
package com.torbelix.android.fragments.main.antitrack;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.antitrack.AntiTrackManager;
import com.torbelix.android.antitrack.data.repository.AntiTrackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AtViewModel_Factory implements Factory<AtViewModel> {
  /**
   * Providers are held instead of values so each get() fetches its dependencies at the moment a
   * ViewModel is built. Whether a provider returns a shared object or a fresh one depends on its
   * own binding, not on this factory.
   */
  public final Provider<SavedStateHandle> handleProvider;

  public final Provider<AntiTrackRepository> repositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AntiTrackManager> antiTrackManagerProvider;

  public AtViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<AntiTrackRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider) {
    this.handleProvider = handleProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.antiTrackManagerProvider = antiTrackManagerProvider;
  }

  @Override
  public AtViewModel get() {
    // Each of the four get() calls runs once per ViewModel, in constructor-parameter order, so a
    // provider that builds a new object does so on every call here.
    return newInstance(handleProvider.get(), repositoryProvider.get(), analyticsManagerProvider.get(), antiTrackManagerProvider.get());
  }

  public static AtViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<AntiTrackRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider) {
    return new AtViewModel_Factory(handleProvider, repositoryProvider, analyticsManagerProvider, antiTrackManagerProvider);
  }

  /**
   * Parameter order must match the AtViewModel constructor: handle, repository, analytics manager,
   * anti-track manager. Callers that already hold these values can build the ViewModel here
   * without any providers.
   */
  public static AtViewModel newInstance(SavedStateHandle handle, AntiTrackRepository repository,
      AnalyticsManager analyticsManager, AntiTrackManager antiTrackManager) {
    return new AtViewModel(handle, repository, analyticsManager, antiTrackManager);
  }
}
