/*
 * Builds VpnSyncWorker from the context and WorkerParameters, which are known only when the worker
 * is started, plus a VpnCenterRepository taken from its provider. It does not implement Factory
 * because get() needs those two runtime arguments; the assisted-factory Impl passes them in.
 */
package com.torbelix.android.vpn.vpncenter;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VpnSyncWorker_Factory {
  public final Provider<VpnCenterRepository> repositoryProvider;

  public VpnSyncWorker_Factory(Provider<VpnCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public VpnSyncWorker get(Context appContext, WorkerParameters workerParams) {
    // The repository is fetched from its provider each time a worker is created, so whether
    // workers share one instance depends on that binding's scope.
    return newInstance(appContext, workerParams, repositoryProvider.get());
  }

  public static VpnSyncWorker_Factory create(
      Provider<VpnCenterRepository> repositoryProvider) {
    return new VpnSyncWorker_Factory(repositoryProvider);
  }

  public static VpnSyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      VpnCenterRepository repository) {
    return new VpnSyncWorker(appContext, workerParams, repository);
  }
}
