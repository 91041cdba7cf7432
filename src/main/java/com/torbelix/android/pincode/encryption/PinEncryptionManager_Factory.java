/*
 * Builds PinEncryptionManager through its constructor from five inputs: an IO CoroutineDispatcher,
 * a preferences DataStore, the general EncryptionManager, and the database and metadata encryption
 * managers. The dispatcher and store are picked out by the IoDispatcher and PreferencesDataStore
 * qualifiers. get() resolves each provider and passes the values to newInstance(), the only place
 * the constructor is called. EncryptionModule_ProvidePinEncryptionManagerFactory yields the same
 * type via the module, with store and dispatcher in the opposite order.
 */
package com.torbelix.android.pincode.encryption;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.torbelix.android.encryption.EncryptionManager;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PinEncryptionManager_Factory implements Factory<PinEncryptionManager> {
  // The dispatcher comes first here to match the constructor's parameter order; swapping it with
  // storeProvider would not compile, since the types differ.
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<DataStore<Preferences>> storeProvider;

  public final Provider<EncryptionManager> encryptionManagerProvider;

  public final Provider<DatabaseEncryptionManager> databaseEncryptionManagerProvider;

  public final Provider<MetaFsEncryptionManager> metaFsEncryptionManagerProvider;

  public PinEncryptionManager_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<DatabaseEncryptionManager> databaseEncryptionManagerProvider,
      Provider<MetaFsEncryptionManager> metaFsEncryptionManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
    this.databaseEncryptionManagerProvider = databaseEncryptionManagerProvider;
    this.metaFsEncryptionManagerProvider = metaFsEncryptionManagerProvider;
  }

  @Override
  public PinEncryptionManager get() {
    // Every call resolves all five providers afresh and constructs a new manager, so the Singleton
    // scope metadata is not enforced by this method itself.
    return newInstance(dispatcherProvider.get(), storeProvider.get(), encryptionManagerProvider.get(), databaseEncryptionManagerProvider.get(), metaFsEncryptionManagerProvider.get());
  }

  public static PinEncryptionManager_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DataStore<Preferences>> storeProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<DatabaseEncryptionManager> databaseEncryptionManagerProvider,
      Provider<MetaFsEncryptionManager> metaFsEncryptionManagerProvider) {
    return new PinEncryptionManager_Factory(dispatcherProvider, storeProvider, encryptionManagerProvider, databaseEncryptionManagerProvider, metaFsEncryptionManagerProvider);
  }

  public static PinEncryptionManager newInstance(CoroutineDispatcher dispatcher,
      DataStore<Preferences> store, EncryptionManager encryptionManager,
      DatabaseEncryptionManager databaseEncryptionManager,
      MetaFsEncryptionManager metaFsEncryptionManager) {
    // Unlike the module-backed factory, there is no null check here because a constructor call
    // cannot yield null.
    return new PinEncryptionManager(dispatcher, store, encryptionManager, databaseEncryptionManager, metaFsEncryptionManager);
  }
}
