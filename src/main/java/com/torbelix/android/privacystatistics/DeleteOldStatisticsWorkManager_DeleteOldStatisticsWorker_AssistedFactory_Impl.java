/*
 * Implements the worker's assisted factory by forwarding each create call to a delegate factory,
 * which joins the run-time Context and WorkerParameters with an injected repository. The static
 * create wraps one instance in a Provider, so the graph hands out that same object every time.
 */
package com.torbelix.android.privacystatistics;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_AssistedFactory_Impl implements DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_AssistedFactory {
  /**
   * Holds the repository Provider that each created worker draws from; it is set once, in the
   * constructor.
   */
  public final DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_Factory delegateFactory;

  public DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_AssistedFactory_Impl(DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteOldStatisticsWorkManager.DeleteOldStatisticsWorker create(Context context,
      WorkerParameters workerParameters) {
    // Each call builds a new worker, and the repository is taken from the delegate's Provider at
    // this moment.
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_AssistedFactory> create(DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_Factory delegateFactory) {
    // InstanceFactory returns a Provider whose get always yields this one wrapped instance.
    return InstanceFactory.create(new DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
