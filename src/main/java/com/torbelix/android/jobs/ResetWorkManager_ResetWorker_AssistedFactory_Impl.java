/*
 * Implements the ResetWorker assisted factory by passing each create call on to
 * ResetWorkManager_ResetWorker_Factory, which adds the injected services. The static create wraps
 * one instance of this class in a Provider for the dependency graph.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetWorkManager_ResetWorker_AssistedFactory_Impl implements ResetWorkManager_ResetWorker_AssistedFactory {
  public final ResetWorkManager_ResetWorker_Factory factory;

  public ResetWorkManager_ResetWorker_AssistedFactory_Impl(ResetWorkManager_ResetWorker_Factory factory) {
    this.factory = factory;
  }

  @Override
  public ResetWorkManager.ResetWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker; the caller supplies the context and parameters for each run.
    return factory.get(context, parameters);
  }

  public static Provider<ResetWorkManager_ResetWorker_AssistedFactory> create(
      ResetWorkManager_ResetWorker_Factory factory) {
    // InstanceFactory returns this same instance on every get, so all lookups share one factory.
    return InstanceFactory.create(new ResetWorkManager_ResetWorker_AssistedFactory_Impl(factory));
  }
}
