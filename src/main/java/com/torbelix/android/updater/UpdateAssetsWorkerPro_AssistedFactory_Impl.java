/*
 * Adapts UpdateAssetsWorkerPro_Factory to the assisted-factory interface. The caller supplies the
 * Context and WorkerParameters known only when a worker is created, and the wrapped factory adds
 * the injected REST clients.
 */
package com.torbelix.android.updater;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateAssetsWorkerPro_AssistedFactory_Impl implements UpdateAssetsWorkerPro_AssistedFactory {
  public final UpdateAssetsWorkerPro_Factory factory;

  public UpdateAssetsWorkerPro_AssistedFactory_Impl(UpdateAssetsWorkerPro_Factory factory) {
    this.factory = factory;
  }

  @Override
  public UpdateAssetsWorkerPro create(Context context, WorkerParameters parameters) {
    return factory.get(context, parameters);
  }

  public static Provider<UpdateAssetsWorkerPro_AssistedFactory> create(
      UpdateAssetsWorkerPro_Factory factory) {
    // InstanceFactory wraps the single adapter so that every get() on the returned Provider yields
    // that same object.
    return InstanceFactory.create(new UpdateAssetsWorkerPro_AssistedFactory_Impl(factory));
  }
}
