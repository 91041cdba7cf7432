/*
 * Builds MyAccountViewModel instances for Dagger from ten providers: a SavedStateHandle, the
 * rewards and zone repositories, ClientVM, analytics, MetaFsManager, BrowserSyncManager,
 * AccountManager, BillingManager and RewardManager. The constructor and create() only record the
 * providers in final fields. Each get() call resolves every provider once and forwards the ten
 * values, in constructor order, to newInstance, which calls the MyAccountViewModel constructor.
 * Apart from those ten references the factory holds no state, so it can be reused for any number
 * of view models.
 */
package com.torbelix.android.fragments.main.settings;

import androidx.lifecycle.SavedStateHandle;

import com.avast.android.secure.browser.billing.BillingManager;
import com.avast.android.secure.browser.mycomm.account.AccountManager;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.reward.RewardManager;
import com.torbelix.android.reward.repo.RewardsRepository;
import com.torbelix.android.sync.BrowserSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  /**
   * Supplies the saved-state handle passed into each new view model as its first constructor
   * argument.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Providers from here to rewardManagerProvider follow the same pattern: each is stored once and
   * queried on every get(). The object returned each time depends on the binding behind the
   * provider.
   */
  public final Provider<RewardsRepository> rewardsRepositoryProvider;

  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public final Provider<ClientVM> clientVMProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<BrowserSyncManager> browserSyncManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<BillingManager> billingManagerProvider;

  public final Provider<RewardManager> rewardManagerProvider;

  /**
   * Arguments are stored one-to-one in the matching fields. No provider is called here, so nothing
   * is resolved until get().
   */
  public MyAccountViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider, Provider<ClientVM> clientVMProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<BrowserSyncManager> browserSyncManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.clientVMProvider = clientVMProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.browserSyncManagerProvider = browserSyncManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.rewardManagerProvider = rewardManagerProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // Calls all ten providers on each invocation and builds a new MyAccountViewModel. Reordering
    // these arguments would pass values into the wrong constructor slots wherever two adjacent
    // types could be confused in a future edit, so keep the order matching newInstance.
    return newInstance(savedStateHandleProvider.get(), rewardsRepositoryProvider.get(), zoneRepositoryProvider.get(), clientVMProvider.get(), analyticsManagerProvider.get(), metaFsManagerProvider.get(), browserSyncManagerProvider.get(), accountManagerProvider.get(), billingManagerProvider.get(), rewardManagerProvider.get());
  }

  /**
   * Static entry point that wraps the same ten providers in a new factory on every call.
   */
  public static MyAccountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider, Provider<ClientVM> clientVMProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<BrowserSyncManager> browserSyncManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    return new MyAccountViewModel_Factory(savedStateHandleProvider, rewardsRepositoryProvider, zoneRepositoryProvider, clientVMProvider, analyticsManagerProvider, metaFsManagerProvider, browserSyncManagerProvider, accountManagerProvider, billingManagerProvider, rewardManagerProvider);
  }

  /**
   * Accepts already-resolved dependencies and calls the constructor directly. get() routes through
   * here, so any change to the constructor signature must be mirrored in this parameter list and
   * in the get() call.
   */
  public static MyAccountViewModel newInstance(SavedStateHandle savedStateHandle,
      RewardsRepository rewardsRepository, ZoneRepository zoneRepository, ClientVM clientVM,
      AnalyticsManager analyticsManager, MetaFsManager metaFsManager,
      BrowserSyncManager browserSyncManager, AccountManager accountManager,
      BillingManager billingManager, RewardManager rewardManager) {
    return new MyAccountViewModel(savedStateHandle, rewardsRepository, zoneRepository, clientVM, analyticsManager, metaFsManager, browserSyncManager, accountManager, billingManager, rewardManager);
  }
}
