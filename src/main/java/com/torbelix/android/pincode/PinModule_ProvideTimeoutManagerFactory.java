/*
 * Obtains a TimeoutManager by calling PinModule.INSTANCE.provideTimeoutManager with a Preferences
 * DataStore and an IO dispatcher. get reads both providers on each call. checkNotNullFromProvides
 * turns a null returned by the module into an exception, so get never returns null.
 */
package com.torbelix.android.pincode;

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
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class PinModule_ProvideTimeoutManagerFactory implements Factory<TimeoutManager> {
  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PinModule_ProvideTimeoutManagerFactory(Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // The store is read before the dispatcher, which is the reverse of the order
  // TimeoutManager_Factory uses.
  @Override
  public TimeoutManager get() {
    return provideTimeoutManager(storeProvider.get(), dispatcherProvider.get());
  }

  public static PinModule_ProvideTimeoutManagerFactory create(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PinModule_ProvideTimeoutManagerFactory(storeProvider, dispatcherProvider);
  }

  // Any exception thrown by the module method passes straight through to the caller of get.
  public static TimeoutManager provideTimeoutManager(DataStore<Preferences> store, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.provideTimeoutManager(store, dispatcher));
  }
}
