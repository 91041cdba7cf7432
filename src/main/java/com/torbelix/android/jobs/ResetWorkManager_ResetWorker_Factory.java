/*
 * Builds ResetWorker objects by combining the two per-run arguments, Context and WorkerParameters,
 * with five injected services: a NotificationProvider, MetaFsManager, MediaVaultManager,
 * VpnCenterRepository and a preferences DataStore. The class holds Providers rather than values,
 * so each get call resolves every dependency at that moment. Whether the same service instance
 * comes back each time depends on the scope of that service's binding. The assisted factory calls
 * get, while newInstance is the plain constructor call for callers that already hold all seven
 * values.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkerParameters;

import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.vault.MediaVaultManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The recorded qualifier ties the DataStore input to the PreferencesDataStore binding, so an
 * unqualified DataStore<Preferences> is not what gets injected.
 */
@DaggerGenerated
@QualifierMetadata("com.torbelix.android.utils.datastore.PreferencesDataStore")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetWorkManager_ResetWorker_Factory {
  public final Provider<NotificationProvider> notificationProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<MediaVaultManager> mediaVaultManagerProvider;

  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<DataStore<Preferences>> dataStoreProvider;

  public ResetWorkManager_ResetWorker_Factory(Provider<NotificationProvider> notificationProvider,
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<MediaVaultManager> mediaVaultManagerProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.notificationProvider = notificationProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.mediaVaultManagerProvider = mediaVaultManagerProvider;
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static ResetWorkManager_ResetWorker_Factory create(
      Provider<NotificationProvider> notificationProvider,
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<MediaVaultManager> mediaVaultManagerProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new ResetWorkManager_ResetWorker_Factory(notificationProvider, metaFsManagerProvider, mediaVaultManagerProvider, vpnCenterRepositoryProvider, dataStoreProvider);
  }

  // Arguments go to the ResetWorker constructor by position: context, params, then the five
  // services in field order; reordering either side silently swaps same-typed values only if types
  // match, otherwise compilation fails.
  public static ResetWorkManager.ResetWorker newInstance(Context context, WorkerParameters params,
      NotificationProvider notificationProvider, MetaFsManager metaFsManager,
      MediaVaultManager mediaVaultManager, VpnCenterRepository vpnCenterRepository,
      DataStore<Preferences> dataStore) {
    return new ResetWorkManager.ResetWorker(context, params, notificationProvider, metaFsManager, mediaVaultManager, vpnCenterRepository, dataStore);
  }

  public ResetWorkManager.ResetWorker get(Context context, WorkerParameters params) {
    // Each provider's get runs here in declaration order before the worker exists; if any provider
    // throws, no worker is created and the exception reaches the caller.
    return newInstance(context, params, notificationProvider.get(), metaFsManagerProvider.get(), mediaVaultManagerProvider.get(), vpnCenterRepositoryProvider.get(), dataStoreProvider.get());
  }
}
