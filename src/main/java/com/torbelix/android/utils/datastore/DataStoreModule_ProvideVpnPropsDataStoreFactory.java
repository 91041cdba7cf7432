/*
 * Produces the Preferences DataStore bound under the VpnPropsDataStore qualifier from the
 * application Context and the IoDispatcher CoroutineDispatcher. Its type matches the other
 * DataStore bindings, so the qualifier alone selects it. get() resolves both providers and
 * delegates to the static provideVpnPropsDataStore, which refuses a null result.
 */
package com.torbelix.android.utils.datastore;

import android.content.Context;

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
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class DataStoreModule_ProvideVpnPropsDataStoreFactory implements Factory<DataStore<Preferences>> {
  // Yields the application Context under the ApplicationContext qualifier.
  public final Provider<Context> contextProvider;

  // Yields the IoDispatcher-qualified dispatcher handed to the module alongside the Context.
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DataStoreModule_ProvideVpnPropsDataStoreFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Both providers are queried and the module is called anew each time, because this class does
    // not hold the store.
    return provideVpnPropsDataStore(contextProvider.get(), dispatcherProvider.get());
  }

  public static DataStoreModule_ProvideVpnPropsDataStoreFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DataStoreModule_ProvideVpnPropsDataStoreFactory(contextProvider, dispatcherProvider);
  }

  public static DataStore<Preferences> provideVpnPropsDataStore(Context context,
      CoroutineDispatcher dispatcher) {
    // Calls the module through its static INSTANCE, and checkNotNullFromProvides turns a null
    // store into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideVpnPropsDataStore(context, dispatcher));
  }
}
