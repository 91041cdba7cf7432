/*
 * Builds a BlockManager from a coroutine dispatcher and a Preferences DataStore. get reads both
 * providers on each call and constructs a new manager through newInstance. The annotations list
 * the IoDispatcher and PreferencesDataStore qualifiers plus a Singleton scope, none of which this
 * class applies itself.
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
public final class BlockManager_Factory implements Factory<BlockManager> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<DataStore<Preferences>> storeProvider;

  public BlockManager_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
  }

  // The dispatcher is read before the store; if either provider throws, no BlockManager is made.
  @Override
  public BlockManager get() {
    return newInstance(dispatcherProvider.get(), storeProvider.get());
  }

  public static BlockManager_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    return new BlockManager_Factory(dispatcherProvider, storeProvider);
  }

  // Direct constructor path for callers that already hold both dependencies.
  public static BlockManager newInstance(CoroutineDispatcher dispatcher,
      DataStore<Preferences> store) {
    return new BlockManager(dispatcher, store);
  }
}
