/*
 * Produces the Preferences DataStore bound under the PrefPropsDataStore qualifier, built from the
 * application Context and the IoDispatcher CoroutineDispatcher. The value type matches the other
 * DataStore bindings, so only the qualifier keeps this binding apart from them. get() resolves
 * both providers and delegates to the static providePrefPropsDataStore, which rejects a null
 * result.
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
    "com.torbelix.android.utils.datastore.PrefPropsDataStore",
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class DataStoreModule_ProvidePrefPropsDataStoreFactory implements Factory<DataStore<Preferences>> {
  // Resolves to the application Context under the ApplicationContext qualifier.
  public final Provider<Context> contextProvider;

  // The IoDispatcher-qualified dispatcher, which is passed through to the module with the Context.
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DataStoreModule_ProvidePrefPropsDataStoreFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Each call resolves both dependencies and asks the module for a DataStore again, so nothing
    // is cached here.
    return providePrefPropsDataStore(contextProvider.get(), dispatcherProvider.get());
  }

  public static DataStoreModule_ProvidePrefPropsDataStoreFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DataStoreModule_ProvidePrefPropsDataStoreFactory(contextProvider, dispatcherProvider);
  }

  public static DataStore<Preferences> providePrefPropsDataStore(Context context,
      CoroutineDispatcher dispatcher) {
    // Calls the module through its static INSTANCE. A null return raises a NullPointerException
    // instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePrefPropsDataStore(context, dispatcher));
  }
}
