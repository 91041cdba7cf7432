/*
 * Implements the worker's assisted factory by forwarding every create call to the worker Factory,
 * which adds the MetaFsManager dependency. The static create wraps a single instance in an
 * InstanceFactory, so the provider it returns hands back that same object on each get.
 */
package com.torbelix.android.activities.modal;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_AssistedFactory_Impl implements ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_AssistedFactory {
  public final ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_Factory delegateFactory;

  public ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_AssistedFactory_Impl(
      ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ClearZoneCookiesWorkManager.ClearZoneCookiesWorker create(Context context,
      WorkerParameters parameters) {
    // The context and parameters pass through unchanged, and only the manager comes from the
    // injected side.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_AssistedFactory> create(
      ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
