/*
 * Creates CardsViewModel objects from a cards repository provider and an analytics manager
 * provider. Each get() draws one value from each provider and passes them through newInstance to
 * the constructor. Because nothing is cached, every get() gives a new ViewModel.
 */
package com.torbelix.android.fragments.main.bookmark;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardsViewModel_Factory implements Factory<CardsViewModel> {
  public final Provider<CardsRepository> repositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public CardsViewModel_Factory(Provider<CardsRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CardsViewModel get() {
    // The repository is fetched first and the analytics manager second, matching the constructor's
    // parameter order.
    return newInstance(repositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static CardsViewModel_Factory create(Provider<CardsRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CardsViewModel_Factory(repositoryProvider, analyticsManagerProvider);
  }

  /**
   * Builds the ViewModel straight from supplied values, skipping the providers entirely.
   */
  public static CardsViewModel newInstance(CardsRepository cardsRepository,
      AnalyticsManager analyticsManager) {
    return new CardsViewModel(cardsRepository, analyticsManager);
  }
}
