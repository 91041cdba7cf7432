/*
 * Builds AuthLoaderWorker instances from two values known only when the work starts, the
 * application context and WorkerParameters, plus three injected ones: the repo latch, the remote
 * request manager and the notification provider. It does not implement Factory, because get needs
 * the runtime arguments. The assisted factory implementation calls get for each worker.
 * newInstance calls the worker constructor with all five values in order.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.torbelix.android.repo.main.RepoLatch;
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
public final class AuthLoaderWorkManager_AuthLoaderWorker_Factory {
  public final Provider<RepoLatch> repoLatchProvider;

  public final Provider<RemoteRequestManager> remoteRequestManagerProvider;

  public final Provider<NotificationProvider> notificationProviderProvider;

  public AuthLoaderWorkManager_AuthLoaderWorker_Factory(Provider<RepoLatch> repoLatchProvider,
      Provider<RemoteRequestManager> remoteRequestManagerProvider,
      Provider<NotificationProvider> notificationProviderProvider) {
    this.repoLatchProvider = repoLatchProvider;
    this.remoteRequestManagerProvider = remoteRequestManagerProvider;
    this.notificationProviderProvider = notificationProviderProvider;
  }

  public AuthLoaderWorkManager.AuthLoaderWorker get(Context appContext,
      WorkerParameters workerParams) {
    // Each call creates a new worker and asks all three providers again, so every worker receives
    // whatever the providers return at that moment.
    return newInstance(appContext, workerParams, repoLatchProvider.get(), remoteRequestManagerProvider.get(), notificationProviderProvider.get());
  }

  public static AuthLoaderWorkManager_AuthLoaderWorker_Factory create(
      Provider<RepoLatch> repoLatchProvider, Provider<RemoteRequestManager> remoteRequestManagerProvider,
      Provider<NotificationProvider> notificationProviderProvider) {
    return new AuthLoaderWorkManager_AuthLoaderWorker_Factory(repoLatchProvider, remoteRequestManagerProvider, notificationProviderProvider);
  }

  // Argument order follows the worker constructor: the two runtime values first, then the injected
  // ones.
  public static AuthLoaderWorkManager.AuthLoaderWorker newInstance(Context appContext,
      WorkerParameters workerParams, RepoLatch repoLatch,
      RemoteRequestManager remoteRequestManager, NotificationProvider notificationProvider) {
    return new AuthLoaderWorkManager.AuthLoaderWorker(appContext, workerParams, repoLatch, remoteRequestManager, notificationProvider);
  }
}
