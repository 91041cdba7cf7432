/*
 * Obtains a BiometricsManager by calling PinModule.INSTANCE.provideBiometricsManager rather than a
 * constructor. get reads the context, store and dispatcher providers and passes them to the module
 * method. The result then goes through Preconditions.checkNotNullFromProvides, which throws
 * instead of letting a null from the module reach a caller.
 */
package com.torbelix.android.pincode;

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
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.utils.datastore.PreferencesDataStore",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class PinModule_ProvideBiometricsManagerFactory implements Factory<BiometricsManager> {
  public final Provider<Context> contextProvider;

  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PinModule_ProvideBiometricsManagerFactory(Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Reads the store before the dispatcher, which matches the module method's parameter order but
  // not the one used by BiometricsManager_Factory.
  @Override
  public BiometricsManager get() {
    return provideBiometricsManager(contextProvider.get(), storeProvider.get(), dispatcherProvider.get());
  }

  public static PinModule_ProvideBiometricsManagerFactory create(
      Provider<Context> contextProvider, Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PinModule_ProvideBiometricsManagerFactory(contextProvider, storeProvider, dispatcherProvider);
  }

  // If PinModule returns null, this throws a NullPointerException, so callers never get a null
  // manager from this path.
  public static BiometricsManager provideBiometricsManager(Context context,
      DataStore<Preferences> store, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.provideBiometricsManager(context, store, dispatcher));
  }
}
