/*
 * Builds the privacy statistics view model from a preference-props repository, the privacy
 * statistics repository and an analytics manager. get reads each Provider once per call and hands
 * the results to newInstance, which calls the view model constructor; no scope is recorded, so
 * each get yields a new view model.
 */
package com.torbelix.android.privacystatistics;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the binding has no scope at this level.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyStatisticsViewModel_Factory implements Factory<PrivacyStatisticsViewModel> {
  /**
   * Read only inside get, so building this factory resolves none of the three dependencies.
   */
  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<PrivacyStatisticsRepository> privacyStatisticsRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public PrivacyStatisticsViewModel_Factory(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<PrivacyStatisticsRepository> privacyStatisticsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.privacyStatisticsRepositoryProvider = privacyStatisticsRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PrivacyStatisticsViewModel get() {
    // Providers are read in constructor parameter order; a repository bound as singleton is shared
    // across view models, while the view model itself is new on each call.
    return newInstance(prefPropsRepositoryProvider.get(), privacyStatisticsRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static PrivacyStatisticsViewModel_Factory create(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<PrivacyStatisticsRepository> privacyStatisticsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PrivacyStatisticsViewModel_Factory(prefPropsRepositoryProvider, privacyStatisticsRepositoryProvider, analyticsManagerProvider);
  }

  /**
   * Static entry point for building the view model with its dependencies already in hand.
   */
  public static PrivacyStatisticsViewModel newInstance(PrefPropsRepository prefPropsRepository,
      PrivacyStatisticsRepository privacyStatisticsRepository, AnalyticsManager analyticsManager) {
    return new PrivacyStatisticsViewModel(prefPropsRepository, privacyStatisticsRepository, analyticsManager);
  }
}
