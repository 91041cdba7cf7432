/*
 * Builds GlobalPropsRepository from a Preferences DataStore and a CoroutineDispatcher, each taken
 * from a provider when get() runs. The qualifier metadata records GlobalPropsDataStore alongside
 * IoDispatcher, which keeps this store apart from the other Preferences DataStores wired into the
 * PrefProps and VpnProps factories. No null check is applied because the value comes straight from
 * a constructor.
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
    "com.torbelix.android.utils.datastore.GlobalPropsDataStore",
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
public final class GlobalPropsRepository_Factory implements Factory<GlobalPropsRepository> {
  // With several DataStore<Preferences> bindings among these factories, only the qualifier decides
  // which store arrives through this provider.
  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public GlobalPropsRepository_Factory(Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GlobalPropsRepository get() {
    // Store first, then dispatcher; each call returns a new repository.
    return newInstance(storeProvider.get(), dispatcherProvider.get());
  }

  public static GlobalPropsRepository_Factory create(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GlobalPropsRepository_Factory(storeProvider, dispatcherProvider);
  }

  public static GlobalPropsRepository newInstance(DataStore<Preferences> store,
      CoroutineDispatcher dispatcher) {
    return new GlobalPropsRepository(store, dispatcher);
  }
}
