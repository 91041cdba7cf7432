/*
 * Builds a TimeoutManager by calling its constructor with a coroutine dispatcher and a Preferences
 * DataStore. get reads both providers on every call and delegates to newInstance, so no instance
 * is reused. The scope and qualifier annotations are metadata only.
 */
package com.torbelix.android.pincode;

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
    "com.torbelix.android.repo.IoDispatcher",
    "com.torbelix.android.utils.datastore.PreferencesDataStore"
})
@DaggerGenerated
public final class TimeoutManager_Factory implements Factory<TimeoutManager> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<DataStore<Preferences>> storeProvider;

  public TimeoutManager_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
  }

  // Reads the dispatcher first, then the store; a throwing provider aborts construction.
  @Override
  public TimeoutManager get() {
    return newInstance(dispatcherProvider.get(), storeProvider.get());
  }

  public static TimeoutManager_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    return new TimeoutManager_Factory(dispatcherProvider, storeProvider);
  }

  // The argument order (dispatcher, store) must match the TimeoutManager constructor.
  public static TimeoutManager newInstance(CoroutineDispatcher dispatcher,
      DataStore<Preferences> store) {
    return new TimeoutManager(dispatcher, store);
  }
}
