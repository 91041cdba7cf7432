/*
 * Builds DatabaseEncryptionManager objects by calling its constructor with an application Context
 * and an EncryptionManager, each fetched from a Provider. create() wraps the two providers in a
 * factory, get() resolves both and hands them to newInstance(), and newInstance() is the one place
 * the constructor is called, so it can also be used directly when both values are already at hand.
 */
package com.torbelix.android.pincode.encryption;

import android.content.Context;

import com.torbelix.android.encryption.EncryptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseEncryptionManager_Factory implements Factory<DatabaseEncryptionManager> {
  public final Provider<Context> contextProvider;

  public final Provider<EncryptionManager> encryptionManagerProvider;

  public DatabaseEncryptionManager_Factory(Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public DatabaseEncryptionManager get() {
    // Each call resolves both providers again and builds a new object; no instance is kept here,
    // so sharing one manager relies on how this factory is wrapped.
    return newInstance(contextProvider.get(), encryptionManagerProvider.get());
  }

  public static DatabaseEncryptionManager_Factory create(Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new DatabaseEncryptionManager_Factory(contextProvider, encryptionManagerProvider);
  }

  public static DatabaseEncryptionManager newInstance(Context context,
      EncryptionManager encryptionManager) {
    return new DatabaseEncryptionManager(context, encryptionManager);
  }
}
