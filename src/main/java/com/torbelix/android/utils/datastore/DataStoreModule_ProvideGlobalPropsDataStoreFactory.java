/*
 * Produces the Preferences DataStore bound under the GlobalPropsDataStore qualifier, built from
 * the application Context and the IoDispatcher CoroutineDispatcher. get() resolves both providers
 * and passes them to the static provideGlobalPropsDataStore. That method calls the DataStoreModule
 * object through INSTANCE and throws a NullPointerException on a null result.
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
    "com.torbelix.android.utils.datastore.GlobalPropsDataStore",
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class DataStoreModule_ProvideGlobalPropsDataStoreFactory implements Factory<DataStore<Preferences>> {
  // Resolves to the application Context, as the ApplicationContext qualifier in the class metadata
  // marks.
  public final Provider<Context> contextProvider;

  // Bound under the IoDispatcher qualifier and handed to the module unchanged.
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DataStoreModule_ProvideGlobalPropsDataStoreFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Both providers are resolved and the module is asked again on every call, since no DataStore
    // is stored in this class.
    return provideGlobalPropsDataStore(contextProvider.get(), dispatcherProvider.get());
  }

  public static DataStoreModule_ProvideGlobalPropsDataStoreFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DataStoreModule_ProvideGlobalPropsDataStoreFactory(contextProvider, dispatcherProvider);
  }

  public static DataStore<Preferences> provideGlobalPropsDataStore(Context context,
      CoroutineDispatcher dispatcher) {
    // DataStoreModule is reached through its static INSTANCE, so no module object has to be passed
    // to this factory.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideGlobalPropsDataStore(context, dispatcher));
  }
}
