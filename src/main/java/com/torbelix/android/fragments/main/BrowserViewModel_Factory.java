/*
 * Creates BrowserViewModel instances from seven providers: a SavedStateHandle, the prefs, rewards,
 * zone and cards repositories, an AnalyticsManager and a MediaVaultManager. get() resolves every
 * provider once and passes the values to newInstance, which calls the constructor with the same
 * argument order. create() only wraps the providers. BrowserViewModel_HiltModules binds the model
 * built here into the ViewModel map under its class name.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.reward.repo.RewardsRepository;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;
import com.torbelix.android.vault.MediaVaultManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrowserViewModel_Factory implements Factory<BrowserViewModel> {
  /**
   * All seven provider fields are final and are read only in get(), so a factory always builds
   * from the providers it was created with.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<RewardsRepository> rewardsRepositoryProvider;

  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public final Provider<CardsRepository> cardsRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<MediaVaultManager> mediaVaultManagerProvider;

  /**
   * Stores the seven providers only. Nothing is resolved until get() is called.
   */
  public BrowserViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MediaVaultManager> mediaVaultManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mediaVaultManagerProvider = mediaVaultManagerProvider;
  }

  @Override
  public BrowserViewModel get() {
    // Providers are resolved in argument order, the SavedStateHandle first and the
    // MediaVaultManager last. If any provider throws, the call stops before the constructor runs,
    // and the values already obtained are dropped.
    return newInstance(savedStateHandleProvider.get(), prefPropsRepositoryProvider.get(), rewardsRepositoryProvider.get(), zoneRepositoryProvider.get(), cardsRepositoryProvider.get(), analyticsManagerProvider.get(), mediaVaultManagerProvider.get());
  }

  public static BrowserViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MediaVaultManager> mediaVaultManagerProvider) {
    return new BrowserViewModel_Factory(savedStateHandleProvider, prefPropsRepositoryProvider, rewardsRepositoryProvider, zoneRepositoryProvider, cardsRepositoryProvider, analyticsManagerProvider, mediaVaultManagerProvider);
  }

  /**
   * Direct construction without providers, usable wherever all seven values are already in hand.
   * It adds no checks of its own.
   */
  public static BrowserViewModel newInstance(SavedStateHandle savedStateHandle,
      PrefPropsRepository prefPropsRepository, RewardsRepository rewardsRepository,
      ZoneRepository zoneRepository, CardsRepository cardsRepository,
      AnalyticsManager analyticsManager, MediaVaultManager mediaVaultManager) {
    return new BrowserViewModel(savedStateHandle, prefPropsRepository, rewardsRepository, zoneRepository, cardsRepository, analyticsManager, mediaVaultManager);
  }
}
