/*
 * Builds ZoneSwitcherViewModel instances from five providers: the saved-state handle, zone
 * repository, preference repository, anti-track manager and analytics manager. create or the
 * constructor stores the providers once. get then draws one value from each, in that order, and
 * newInstance passes them to the view model constructor in the same order.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.antitrack.AntiTrackManager;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZoneSwitcherViewModel_Factory implements Factory<ZoneSwitcherViewModel> {
  public final Provider<SavedStateHandle> handleProvider;

  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<AntiTrackManager> antiTrackManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public ZoneSwitcherViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    this.handleProvider = handleProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.antiTrackManagerProvider = antiTrackManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ZoneSwitcherViewModel get() {
    // All five providers are queried on each call and a new view model is returned, so two calls
    // give two instances even if every provider returns the same objects.
    return newInstance(handleProvider.get(), zoneRepositoryProvider.get(), prefPropsRepositoryProvider.get(), antiTrackManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static ZoneSwitcherViewModel_Factory create(
      Provider<SavedStateHandle> handleProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ZoneSwitcherViewModel_Factory(handleProvider, zoneRepositoryProvider, prefPropsRepositoryProvider, antiTrackManagerProvider, analyticsManagerProvider);
  }

  // A static entry point that takes already-resolved values. It makes no checks of its own, so
  // nulls reach the constructor unchanged.
  public static ZoneSwitcherViewModel newInstance(SavedStateHandle handle,
      ZoneRepository zoneRepository, PrefPropsRepository prefPropsRepository,
      AntiTrackManager antiTrackManager, AnalyticsManager analyticsManager) {
    return new ZoneSwitcherViewModel(handle, zoneRepository, prefPropsRepository, antiTrackManager, analyticsManager);
  }
}
