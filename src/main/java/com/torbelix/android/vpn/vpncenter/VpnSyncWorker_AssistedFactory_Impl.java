/*
 * Implements the assisted factory by forwarding the runtime context and WorkerParameters to
 * VpnSyncWorker_Factory, which adds the injected repository.
 */
package com.torbelix.android.vpn.vpncenter;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnSyncWorker_AssistedFactory_Impl implements VpnSyncWorker_AssistedFactory {
  public final VpnSyncWorker_Factory factory;

  public VpnSyncWorker_AssistedFactory_Impl(VpnSyncWorker_Factory factory) {
    this.factory = factory;
  }

  @Override
  public VpnSyncWorker create(Context appContext, WorkerParameters workerParams) {
    return factory.get(appContext, workerParams);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so every get() on the returned Provider yields that same
   * factory object rather than a new one.
   */
  public static Provider<VpnSyncWorker_AssistedFactory> create(VpnSyncWorker_Factory factory) {
    return InstanceFactory.create(new VpnSyncWorker_AssistedFactory_Impl(factory));
  }
}
