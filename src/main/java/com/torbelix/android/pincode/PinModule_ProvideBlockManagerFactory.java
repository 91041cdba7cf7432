/*
 * Obtains a BlockManager from PinModule.INSTANCE.provideBlockManager, passing a dispatcher and a
 * Preferences DataStore read from providers on each get. A null result from the module method is
 * rejected by checkNotNullFromProvides, which throws instead of returning it.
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
    "com.torbelix.android.repo.IoDispatcher",
    "com.torbelix.android.utils.datastore.PreferencesDataStore"
})
@DaggerGenerated
public final class PinModule_ProvideBlockManagerFactory implements Factory<BlockManager> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<DataStore<Preferences>> storeProvider;

  public PinModule_ProvideBlockManagerFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
  }

  // One dispatcher and one store are read per call, and the module method decides whether it
  // returns a new or a shared manager.
  @Override
  public BlockManager get() {
    return provideBlockManager(dispatcherProvider.get(), storeProvider.get());
  }

  public static PinModule_ProvideBlockManagerFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    return new PinModule_ProvideBlockManagerFactory(dispatcherProvider, storeProvider);
  }

  // The dispatcher comes before the store here, as in the module method's own signature.
  public static BlockManager provideBlockManager(CoroutineDispatcher dispatcher,
      DataStore<Preferences> store) {
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.provideBlockManager(dispatcher, store));
  }
}
