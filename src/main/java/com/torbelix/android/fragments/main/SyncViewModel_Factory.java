/*
 * Builds SyncViewModel instances for the dependency graph. create or the public constructor stores
 * the five providers. Each get call then draws one value from every provider and passes them to
 * newInstance. newInstance invokes the view model constructor with the sync manager, sync
 * repository, saved-state handle, client model and analytics manager, in that order. No qualifier
 * or scope applies to this factory, as its metadata annotations are empty.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.sync.BrowserSyncManager;
import com.torbelix.android.sync.repo.SyncRepository;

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
public final class SyncViewModel_Factory implements Factory<SyncViewModel> {
  public final Provider<BrowserSyncManager> browserSyncManagerProvider;

  public final Provider<SyncRepository> repositoryProvider;

  public final Provider<SavedStateHandle> handleProvider;

  public final Provider<ClientVM> clientVmProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public SyncViewModel_Factory(Provider<BrowserSyncManager> browserSyncManagerProvider,
      Provider<SyncRepository> repositoryProvider, Provider<SavedStateHandle> handleProvider,
      Provider<ClientVM> clientVmProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.browserSyncManagerProvider = browserSyncManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.handleProvider = handleProvider;
    this.clientVmProvider = clientVmProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SyncViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. Two get
    // calls ask each provider twice and yield two distinct view models.
    return newInstance(browserSyncManagerProvider.get(), repositoryProvider.get(), handleProvider.get(), clientVmProvider.get(), analyticsManagerProvider.get());
  }

  public static SyncViewModel_Factory create(
      Provider<BrowserSyncManager> browserSyncManagerProvider,
      Provider<SyncRepository> repositoryProvider, Provider<SavedStateHandle> handleProvider,
      Provider<ClientVM> clientVmProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SyncViewModel_Factory(browserSyncManagerProvider, repositoryProvider, handleProvider, clientVmProvider, analyticsManagerProvider);
  }

  // Static and provider-free, so callers that already hold resolved values can build the view
  // model directly.
  public static SyncViewModel newInstance(BrowserSyncManager browserSyncManager,
      SyncRepository repository, SavedStateHandle handle, ClientVM clientVM,
      AnalyticsManager analyticsManager) {
    return new SyncViewModel(browserSyncManager, repository, handle, clientVM, analyticsManager);
  }
}
