/*
 * Supplies PinEncryptionManager via EncryptionModule, combining five dependencies: a preferences
 * DataStore, an IO CoroutineDispatcher, the general EncryptionManager, and the database and
 * metadata encryption managers. The qualifier metadata ties the store to PreferencesDataStore and
 * the dispatcher to IoDispatcher. get() resolves every provider in parameter order and hands the
 * values to providePinEncryptionManager(), which forwards to the module's INSTANCE and null-checks
 * the result. Its parameter order is store then dispatcher, the reverse of
 * PinEncryptionManager_Factory, so code moving between the two must reorder those arguments.
 */
package com.torbelix.android.pincode.encryption;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.torbelix.android.encryption.EncryptionManager;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EncryptionModule_ProvidePinEncryptionManagerFactory implements Factory<PinEncryptionManager> {
  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  // In the neighbouring factories, DatabaseEncryptionManager and MetaFsEncryptionManager are also
  // built from an EncryptionManager, so this manager and those two draw on the same
  // EncryptionManager binding.
  public final Provider<EncryptionManager> encryptionManagerProvider;

  public final Provider<DatabaseEncryptionManager> databaseEncryptionManagerProvider;

  public final Provider<MetaFsEncryptionManager> metaFsEncryptionManagerProvider;

  public EncryptionModule_ProvidePinEncryptionManagerFactory(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<DatabaseEncryptionManager> databaseEncryptionManagerProvider,
      Provider<MetaFsEncryptionManager> metaFsEncryptionManagerProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
    this.databaseEncryptionManagerProvider = databaseEncryptionManagerProvider;
    this.metaFsEncryptionManagerProvider = metaFsEncryptionManagerProvider;
  }

  @Override
  public PinEncryptionManager get() {
    // Each call performs all five lookups again, left to right, and the module decides whether the
    // returned manager is new.
    return providePinEncryptionManager(storeProvider.get(), dispatcherProvider.get(), encryptionManagerProvider.get(), databaseEncryptionManagerProvider.get(), metaFsEncryptionManagerProvider.get());
  }

  public static EncryptionModule_ProvidePinEncryptionManagerFactory create(
      Provider<DataStore<Preferences>> storeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<DatabaseEncryptionManager> databaseEncryptionManagerProvider,
      Provider<MetaFsEncryptionManager> metaFsEncryptionManagerProvider) {
    return new EncryptionModule_ProvidePinEncryptionManagerFactory(storeProvider, dispatcherProvider, encryptionManagerProvider, databaseEncryptionManagerProvider, metaFsEncryptionManagerProvider);
  }

  public static PinEncryptionManager providePinEncryptionManager(DataStore<Preferences> store,
      CoroutineDispatcher dispatcher, EncryptionManager encryptionManager,
      DatabaseEncryptionManager databaseEncryptionManager,
      MetaFsEncryptionManager metaFsEncryptionManager) {
    // A null from the module raises NullPointerException here rather than being passed on.
    return Preconditions.checkNotNullFromProvides(EncryptionModule.INSTANCE.providePinEncryptionManager(store, dispatcher, encryptionManager, databaseEncryptionManager, metaFsEncryptionManager));
  }
}
