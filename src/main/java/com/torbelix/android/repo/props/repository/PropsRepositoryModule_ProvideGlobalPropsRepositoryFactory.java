/*
 * Supplies GlobalPropsRepository through PropsRepositoryModule.provideGlobalPropsRepository,
 * passing a Preferences DataStore and a CoroutineDispatcher read from two providers on each get().
 * It takes the same inputs and qualifiers as GlobalPropsRepository_Factory but routes construction
 * through the module and rejects a null result.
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
public final class PropsRepositoryModule_ProvideGlobalPropsRepositoryFactory implements Factory<GlobalPropsRepository> {
  // Several DataStore<Preferences> bindings exist among these factories, so only the
  // GlobalPropsDataStore qualifier recorded above separates this one from the PrefProps and
  // VpnProps stores.
  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PropsRepositoryModule_ProvideGlobalPropsRepositoryFactory(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GlobalPropsRepository get() {
    // Reads the store, then the dispatcher, once per call.
    return provideGlobalPropsRepository(storeProvider.get(), dispatcherProvider.get());
  }

  public static PropsRepositoryModule_ProvideGlobalPropsRepositoryFactory create(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PropsRepositoryModule_ProvideGlobalPropsRepositoryFactory(storeProvider, dispatcherProvider);
  }

  public static GlobalPropsRepository provideGlobalPropsRepository(DataStore<Preferences> store,
      CoroutineDispatcher dispatcher) {
    // NullPointerException is thrown if the module returns null; the static form enforces this
    // too, for callers that bypass get().
    return Preconditions.checkNotNullFromProvides(PropsRepositoryModule.INSTANCE.provideGlobalPropsRepository(store, dispatcher));
  }
}
