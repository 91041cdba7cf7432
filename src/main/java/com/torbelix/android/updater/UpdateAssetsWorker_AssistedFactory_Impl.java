/*
 * Bridges the assisted-factory interface for UpdateAssetsWorker to UpdateAssetsWorker_Factory,
 * forwarding the per-worker Context and WorkerParameters while the factory supplies the
 * AssetRestClient.
 */
package com.torbelix.android.updater;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateAssetsWorker_AssistedFactory_Impl implements UpdateAssetsWorker_AssistedFactory {
  public final UpdateAssetsWorker_Factory factory;

  public UpdateAssetsWorker_AssistedFactory_Impl(UpdateAssetsWorker_Factory factory) {
    this.factory = factory;
  }

  @Override
  public UpdateAssetsWorker create(Context context, WorkerParameters parameters) {
    return factory.get(context, parameters);
  }

  public static Provider<UpdateAssetsWorker_AssistedFactory> create(
      UpdateAssetsWorker_Factory factory) {
    // The returned Provider hands out this one adapter on every get() call.
    return InstanceFactory.create(new UpdateAssetsWorker_AssistedFactory_Impl(factory));
  }
}
