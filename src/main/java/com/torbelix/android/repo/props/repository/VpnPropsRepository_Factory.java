/*
 * Builds VpnPropsRepository directly through its constructor, from a Preferences DataStore and a
 * CoroutineDispatcher taken from two providers. The VpnPropsDataStore qualifier in the metadata
 * keeps this store distinct from the other same-typed stores. Each get() resolves both
 * dependencies again and returns a new repository, with no null check since a constructor cannot
 * yield null.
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
    "com.torbelix.android.utils.datastore.VpnPropsDataStore",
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
public final class VpnPropsRepository_Factory implements Factory<VpnPropsRepository> {
  // Kept as a provider so the DataStore is obtained only when a repository is built, not when this
  // factory is created.
  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public VpnPropsRepository_Factory(Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VpnPropsRepository get() {
    // Argument order means the store is resolved before the dispatcher.
    return newInstance(storeProvider.get(), dispatcherProvider.get());
  }

  public static VpnPropsRepository_Factory create(Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new VpnPropsRepository_Factory(storeProvider, dispatcherProvider);
  }

  // Lets callers that already hold both dependencies build a repository without going through the
  // providers.
  public static VpnPropsRepository newInstance(DataStore<Preferences> store,
      CoroutineDispatcher dispatcher) {
    return new VpnPropsRepository(store, dispatcher);
  }
}
