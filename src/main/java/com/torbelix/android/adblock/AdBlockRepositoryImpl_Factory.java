/*
 * Builds AdBlockRepositoryImpl directly through its constructor from a WhiteListDao and the
 * IO-qualified CoroutineDispatcher. Unlike the module-based repository factory, no module method
 * is involved, so no null check is needed, because a constructor cannot return null.
 */
package com.torbelix.android.adblock;

import com.torbelix.android.adblock.data.WhiteListDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
public final class AdBlockRepositoryImpl_Factory implements Factory<AdBlockRepositoryImpl> {
  public final Provider<WhiteListDao> daoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public AdBlockRepositoryImpl_Factory(Provider<WhiteListDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AdBlockRepositoryImpl get() {
    // Returns a fresh instance on each call, so this class does not itself enforce the singleton
    // scope noted in the annotation.
    return newInstance(daoProvider.get(), dispatcherProvider.get());
  }

  public static AdBlockRepositoryImpl_Factory create(Provider<WhiteListDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AdBlockRepositoryImpl_Factory(daoProvider, dispatcherProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static AdBlockRepositoryImpl newInstance(WhiteListDao dao,
      CoroutineDispatcher dispatcher) {
    return new AdBlockRepositoryImpl(dao, dispatcher);
  }
}
