/*
 * Builds a BiometricsManager from an application Context, an IO coroutine dispatcher and a
 * Preferences DataStore, all taken from providers. get reads all three on every call and passes
 * them to the constructor through newInstance, so each call yields a new manager.
 */
package com.torbelix.android.pincode;

import android.content.Context;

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
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.repo.IoDispatcher",
    "com.torbelix.android.utils.datastore.PreferencesDataStore"
})
@DaggerGenerated
public final class BiometricsManager_Factory implements Factory<BiometricsManager> {
  public final Provider<Context> contextProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<DataStore<Preferences>> storeProvider;

  public BiometricsManager_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
  }

  // The providers are read in the order context, dispatcher, store, which is also the argument
  // order of newInstance.
  @Override
  public BiometricsManager get() {
    return newInstance(contextProvider.get(), dispatcherProvider.get(), storeProvider.get());
  }

  public static BiometricsManager_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    return new BiometricsManager_Factory(contextProvider, dispatcherProvider, storeProvider);
  }

  // The order here (context, dispatcher, store) differs from the provideBiometricsManager path,
  // which takes the store before the dispatcher.
  public static BiometricsManager newInstance(Context context, CoroutineDispatcher dispatcher,
      DataStore<Preferences> store) {
    return new BiometricsManager(context, dispatcher, store);
  }
}
