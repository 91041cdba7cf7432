/*
 * Implements the AutocompleteSyncWorker assisted factory by passing the runtime context and
 * WorkerParameters to the plain worker factory, which supplies the injected dependencies. The
 * static create wraps one instance in an InstanceFactory, so the Provider it returns yields that
 * same object on every get.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class AutocompleteSyncWorkManager_AutocompleteSyncWorker_AssistedFactory_Impl implements AutocompleteSyncWorkManager_AutocompleteSyncWorker_AssistedFactory {
  public final AutocompleteSyncWorkManager_AutocompleteSyncWorker_Factory delegateFactory;

  public AutocompleteSyncWorkManager_AutocompleteSyncWorker_AssistedFactory_Impl(
      AutocompleteSyncWorkManager_AutocompleteSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AutocompleteSyncWorkManager.AutocompleteSyncWorker create(Context appContext,
      WorkerParameters workerParams) {
    // Only the two runtime values come from the caller; the repo, props, request and notification
    // dependencies come from the delegate's providers.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<AutocompleteSyncWorkManager_AutocompleteSyncWorker_AssistedFactory> create(
      AutocompleteSyncWorkManager_AutocompleteSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AutocompleteSyncWorkManager_AutocompleteSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
