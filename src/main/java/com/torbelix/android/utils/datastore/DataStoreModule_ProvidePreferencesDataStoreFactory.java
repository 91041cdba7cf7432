/*
 * Produces the Preferences DataStore bound under the PreferencesDataStore qualifier from the
 * application Context and the IoDispatcher CoroutineDispatcher. get() resolves both providers at
 * call time and passes them to the static providePreferencesDataStore. That method asks the
 * DataStoreModule object for the store and throws a NullPointerException if it gets null.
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
    "com.torbelix.android.utils.datastore.PreferencesDataStore",
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class DataStoreModule_ProvidePreferencesDataStoreFactory implements Factory<DataStore<Preferences>> {
  // Provider of the application Context, as marked by the ApplicationContext qualifier in the
  // metadata.
  public final Provider<Context> contextProvider;

  // Provider of the IoDispatcher-qualified dispatcher, which is forwarded as is.
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DataStoreModule_ProvidePreferencesDataStoreFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Resolves the Context first, then the dispatcher, on every call, and keeps no reference to
    // the returned store.
    return providePreferencesDataStore(contextProvider.get(), dispatcherProvider.get());
  }

  public static DataStoreModule_ProvidePreferencesDataStoreFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DataStoreModule_ProvidePreferencesDataStoreFactory(contextProvider, dispatcherProvider);
  }

  public static DataStore<Preferences> providePreferencesDataStore(Context context,
      CoroutineDispatcher dispatcher) {
    // The static form lets a caller supply a Context and dispatcher directly. No module instance
    // is needed because the module is reached through INSTANCE.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePreferencesDataStore(context, dispatcher));
  }
}
