/*
 * Builds EncryptionManager objects for Dagger. The factory keeps a provider for the application
 * Context and one for the preferences DataStore. Each get() reads both providers and passes the
 * values, context first, to the constructor through newInstance.
 */
package com.torbelix.android.encryption;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope and the two qualifiers are metadata that Dagger's component reads. This
 * class caches nothing, so every get() call constructs a new EncryptionManager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.utils.datastore.PreferencesDataStore"
})
@DaggerGenerated
public final class EncryptionManager_Factory implements Factory<EncryptionManager> {
  public final Provider<Context> contextProvider;

  public final Provider<DataStore<Preferences>> storeProvider;

  public EncryptionManager_Factory(Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public EncryptionManager get() {
    return newInstance(contextProvider.get(), storeProvider.get());
  }

  public static EncryptionManager_Factory create(Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    return new EncryptionManager_Factory(contextProvider, storeProvider);
  }

  // Static entry point that takes plain values, so it can be called without providers. The
  // argument order must match the EncryptionManager constructor.
  public static EncryptionManager newInstance(Context context, DataStore<Preferences> store) {
    return new EncryptionManager(context, store);
  }
}
