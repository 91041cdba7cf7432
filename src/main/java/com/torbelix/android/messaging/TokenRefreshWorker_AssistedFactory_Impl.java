/*
 * Adapts TokenRefreshWorker_Factory to the TokenRefreshWorker_AssistedFactory interface. The
 * caller supplies the Context and WorkerParameters at create time, and the wrapped factory adds
 * the injected dependencies.
 */
package com.torbelix.android.messaging;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class TokenRefreshWorker_AssistedFactory_Impl implements TokenRefreshWorker_AssistedFactory {
  public final TokenRefreshWorker_Factory factory;

  public TokenRefreshWorker_AssistedFactory_Impl(TokenRefreshWorker_Factory factory) {
    this.factory = factory;
  }

  @Override
  public TokenRefreshWorker create(Context appContext, WorkerParameters workerParams) {
    return factory.get(appContext, workerParams);
  }

  public static Provider<TokenRefreshWorker_AssistedFactory> create(
      TokenRefreshWorker_Factory factory) {
    // InstanceFactory hands back this one wrapper on every get(), so all users of the provider
    // share it.
    return InstanceFactory.create(new TokenRefreshWorker_AssistedFactory_Impl(factory));
  }
}
