/*
 * Builds HomeViewModel instances from twelve providers, one for each constructor argument. The
 * constructor and create only store the providers. Each get call then asks every provider for a
 * value and passes the results by position to newInstance, which calls the HomeViewModel
 * constructor. Nothing is cached here, so every get returns a new view model. Whether the
 * dependencies are new or shared objects depends only on what each provider returns. All twelve
 * parameter types differ, so reordering arguments in get, create or newInstance without matching
 * the constructor would fail to compile.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.amp.tiles.data.repository.AmpRepository;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.antitrack.AntiTrackManager;
import com.torbelix.android.antitrack.data.repository.AntiTrackRepository;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.reward.repo.RewardsRepository;
import com.torbelix.android.securityscanner.SecurityScanManager;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;
import com.torbelix.android.sync.repo.SyncRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Read once per get call and passed as the first constructor argument. The remaining providers
   * follow in the same order as the constructor parameters.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<CardsRepository> cardsRepositoryProvider;

  public final Provider<RewardsRepository> rewardsRepositoryProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<AntiTrackRepository> antiTrackRepositoryProvider;

  public final Provider<SyncRepository> syncRepositoryProvider;

  public final Provider<AmpRepository> ampRepositoryProvider;

  public final Provider<AdBlockManager> adBlockManagerProvider;

  public final Provider<SecurityScanManager> securityScanManagerProvider;

  public final Provider<AntiTrackManager> antiTrackManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ClientVM> clientVMProvider;

  /**
   * Stores references without calling any provider. A provider that fails therefore shows its
   * error only when a view model is requested, not when the factory is built.
   */
  public HomeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<AntiTrackRepository> antiTrackRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<AmpRepository> ampRepositoryProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<SecurityScanManager> securityScanManagerProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<ClientVM> clientVMProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.antiTrackRepositoryProvider = antiTrackRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.ampRepositoryProvider = ampRepositoryProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.securityScanManagerProvider = securityScanManagerProvider;
    this.antiTrackManagerProvider = antiTrackManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.clientVMProvider = clientVMProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates the arguments left to right, so the providers run in declaration order. If
    // one throws, the later ones are never called and no view model is created.
    return newInstance(savedStateHandleProvider.get(), cardsRepositoryProvider.get(), rewardsRepositoryProvider.get(), prefPropsRepositoryProvider.get(), antiTrackRepositoryProvider.get(), syncRepositoryProvider.get(), ampRepositoryProvider.get(), adBlockManagerProvider.get(), securityScanManagerProvider.get(), antiTrackManagerProvider.get(), analyticsManagerProvider.get(), clientVMProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order. Each call returns a new
   * factory.
   */
  public static HomeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<AntiTrackRepository> antiTrackRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<AmpRepository> ampRepositoryProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<SecurityScanManager> securityScanManagerProvider,
      Provider<AntiTrackManager> antiTrackManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<ClientVM> clientVMProvider) {
    return new HomeViewModel_Factory(savedStateHandleProvider, cardsRepositoryProvider, rewardsRepositoryProvider, prefPropsRepositoryProvider, antiTrackRepositoryProvider, syncRepositoryProvider, ampRepositoryProvider, adBlockManagerProvider, securityScanManagerProvider, antiTrackManagerProvider, analyticsManagerProvider, clientVMProvider);
  }

  /**
   * Builds a HomeViewModel from dependencies that are already resolved, with no providers
   * involved. get routes through here so construction happens in one place.
   */
  public static HomeViewModel newInstance(SavedStateHandle savedStateHandle,
      CardsRepository cardsRepository, RewardsRepository rewardsRepository,
      PrefPropsRepository prefPropsRepository, AntiTrackRepository antiTrackRepository,
      SyncRepository syncRepository, AmpRepository ampRepository, AdBlockManager adBlockManager,
      SecurityScanManager securityScanManager, AntiTrackManager antiTrackManager,
      AnalyticsManager analyticsManager, ClientVM clientVM) {
    return new HomeViewModel(savedStateHandle, cardsRepository, rewardsRepository, prefPropsRepository, antiTrackRepository, syncRepository, ampRepository, adBlockManager, securityScanManager, antiTrackManager, analyticsManager, clientVM);
  }
}
