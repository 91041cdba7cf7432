/*
 * Implements the AuthLoaderWorker assisted factory by forwarding the runtime context and
 * WorkerParameters to the plain worker factory, which adds the injected dependencies. The static
 * create wraps one implementation in an InstanceFactory, giving a Provider that returns that same
 * object on every get.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthLoaderWorkManager_AuthLoaderWorker_AssistedFactory_Impl implements AuthLoaderWorkManager_AuthLoaderWorker_AssistedFactory {
  public final AuthLoaderWorkManager_AuthLoaderWorker_Factory delegateFactory;

  public AuthLoaderWorkManager_AuthLoaderWorker_AssistedFactory_Impl(
      AuthLoaderWorkManager_AuthLoaderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AuthLoaderWorkManager.AuthLoaderWorker create(Context appContext,
      WorkerParameters workerParams) {
    // The two runtime arguments pass through unchanged; the other dependencies come from the
    // delegate's providers.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<AuthLoaderWorkManager_AuthLoaderWorker_AssistedFactory> create(
      AuthLoaderWorkManager_AuthLoaderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AuthLoaderWorkManager_AuthLoaderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
