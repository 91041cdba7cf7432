/*
 * Supplies PrefPropsRepository by handing a Preferences DataStore and a CoroutineDispatcher to
 * PropsRepositoryModule.providePrefPropsRepository. Both come from providers stored at
 * construction and read on each get(). It mirrors PrefPropsRepository_Factory in inputs and
 * qualifiers, but goes through the module and adds a null check on the result.
 */
package com.torbelix.android.repo.props.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class PropsRepositoryModule_ProvidePrefPropsRepositoryFactory implements Factory<PrefPropsRepository> {
  // The PrefPropsDataStore qualifier in the metadata is what picks this store out of the
  // same-typed DataStore<Preferences> bindings used for global and VPN props.
  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PropsRepositoryModule_ProvidePrefPropsRepositoryFactory(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PrefPropsRepository get() {
    // Store is read before dispatcher; nothing is cached, so repeated calls each go back to both
    // providers.
    return providePrefPropsRepository(storeProvider.get(), dispatcherProvider.get());
  }

  public static PropsRepositoryModule_ProvidePrefPropsRepositoryFactory create(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PropsRepositoryModule_ProvidePrefPropsRepositoryFactory(storeProvider, dispatcherProvider);
  }

  public static PrefPropsRepository providePrefPropsRepository(DataStore<Preferences> store,
      CoroutineDispatcher dispatcher) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so the
    // static path is as strict as get().
    return Preconditions.checkNotNullFromProvides(PropsRepositoryModule.INSTANCE.providePrefPropsRepository(store, dispatcher));
  }
}
