/*
 * Supplies VpnPropsRepository by calling PropsRepositoryModule.provideVpnPropsRepository with a
 * Preferences DataStore and a CoroutineDispatcher. The two providers are kept from construction
 * and each is read once whenever get() runs. It parallels VpnPropsRepository_Factory, differing in
 * that construction goes through the module and a null result is rejected.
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
public final class PropsRepositoryModule_ProvideVpnPropsRepositoryFactory implements Factory<VpnPropsRepository> {
  // The VpnPropsDataStore qualifier in the metadata is what separates this DataStore<Preferences>
  // from the global and pref stores of the same type.
  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PropsRepositoryModule_ProvideVpnPropsRepositoryFactory(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VpnPropsRepository get() {
    // The store provider is queried first, then the dispatcher provider, on every call.
    return provideVpnPropsRepository(storeProvider.get(), dispatcherProvider.get());
  }

  public static PropsRepositoryModule_ProvideVpnPropsRepositoryFactory create(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PropsRepositoryModule_ProvideVpnPropsRepositoryFactory(storeProvider, dispatcherProvider);
  }

  public static VpnPropsRepository provideVpnPropsRepository(DataStore<Preferences> store,
      CoroutineDispatcher dispatcher) {
    // A null from the module raises NullPointerException here, so callers of either get() or this
    // method never see null.
    return Preconditions.checkNotNullFromProvides(PropsRepositoryModule.INSTANCE.provideVpnPropsRepository(store, dispatcher));
  }
}
