/*
 * Builds PrefPropsRepository by constructing it from a Preferences DataStore and a
 * CoroutineDispatcher obtained from two providers. The qualifier metadata names
 * PrefPropsDataStore, so the store supplied here is kept apart from the global and VPN property
 * stores that share the DataStore<Preferences> type. Each get() reads both providers and returns a
 * new repository.
 */
package com.torbelix.android.repo.props.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.torbelix.android.utils.datastore.PrefPropsDataStore",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrefPropsRepository_Factory implements Factory<PrefPropsRepository> {
  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PrefPropsRepository_Factory(Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PrefPropsRepository get() {
    // The store is resolved before the dispatcher, matching argument order.
    return newInstance(storeProvider.get(), dispatcherProvider.get());
  }

  public static PrefPropsRepository_Factory create(Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PrefPropsRepository_Factory(storeProvider, dispatcherProvider);
  }

  // Usable directly when both dependencies are already at hand; it adds no checks of its own and
  // simply forwards to the constructor.
  public static PrefPropsRepository newInstance(DataStore<Preferences> store,
      CoroutineDispatcher dispatcher) {
    return new PrefPropsRepository(store, dispatcher);
  }
}
