/*
 * Builds AutocompleteSyncWorker instances by joining the application context and WorkerParameters,
 * known only when the work starts, with four injected dependencies: the repo latch, the global
 * props repository, the remote request manager and the notification provider. Because get takes
 * those runtime arguments, the class does not implement Factory. It is reached through the
 * assisted factory implementation. create stores the four providers, and newInstance calls the
 * worker constructor with all six values.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.torbelix.android.repo.main.RepoLatch;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;
import com.torbelix.android.request.RemoteRequestManager;

import dagger.internal.DaggerGenerated;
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
public final class AutocompleteSyncWorkManager_AutocompleteSyncWorker_Factory {
  public final Provider<RepoLatch> repoLatchProvider;

  // Compared with the AuthLoaderWorker factory, this is the extra dependency; it sits second among
  // the injected values in both get and newInstance.
  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public final Provider<RemoteRequestManager> remoteRequestManagerProvider;

  public final Provider<NotificationProvider> notificationProviderProvider;

  public AutocompleteSyncWorkManager_AutocompleteSyncWorker_Factory(
      Provider<RepoLatch> repoLatchProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<RemoteRequestManager> remoteRequestManagerProvider,
      Provider<NotificationProvider> notificationProviderProvider) {
    this.repoLatchProvider = repoLatchProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
    this.remoteRequestManagerProvider = remoteRequestManagerProvider;
    this.notificationProviderProvider = notificationProviderProvider;
  }

  public AutocompleteSyncWorkManager.AutocompleteSyncWorker get(Context appContext,
      WorkerParameters workerParams) {
    // Every call builds a new worker and asks all four providers again; no worker or dependency is
    // cached here.
    return newInstance(appContext, workerParams, repoLatchProvider.get(), globalPropsRepositoryProvider.get(), remoteRequestManagerProvider.get(), notificationProviderProvider.get());
  }

  public static AutocompleteSyncWorkManager_AutocompleteSyncWorker_Factory create(
      Provider<RepoLatch> repoLatchProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<RemoteRequestManager> remoteRequestManagerProvider,
      Provider<NotificationProvider> notificationProviderProvider) {
    return new AutocompleteSyncWorkManager_AutocompleteSyncWorker_Factory(repoLatchProvider, globalPropsRepositoryProvider, remoteRequestManagerProvider, notificationProviderProvider);
  }

  // Parameter order matches the worker constructor exactly. If the constructor is reordered, this
  // method and get must change with it.
  public static AutocompleteSyncWorkManager.AutocompleteSyncWorker newInstance(Context appContext,
      WorkerParameters workerParams, RepoLatch repoLatch,
      GlobalPropsRepository globalPropsRepository, RemoteRequestManager remoteRequestManager,
      NotificationProvider notificationProvider) {
    return new AutocompleteSyncWorkManager.AutocompleteSyncWorker(appContext, workerParams, repoLatch, globalPropsRepository, remoteRequestManager, notificationProvider);
  }
}
