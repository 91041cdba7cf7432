/*
 * Builds MetaFsEncryptionManager objects straight from its constructor, given an application
 * Context and an EncryptionManager. create() stores the two providers, get() resolves them and
 * passes the values to newInstance(), and newInstance() can also be called directly when the
 * values are already at hand. The resulting object feeds PinEncryptionManager in the factories
 * beside it.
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
public final class MetaFsEncryptionManager_Factory implements Factory<MetaFsEncryptionManager> {
  public final Provider<Context> contextProvider;

  public final Provider<EncryptionManager> encryptionManagerProvider;

  public MetaFsEncryptionManager_Factory(Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public MetaFsEncryptionManager get() {
    // A new MetaFsEncryptionManager results on every call; nothing is cached in this factory.
    return newInstance(contextProvider.get(), encryptionManagerProvider.get());
  }

  public static MetaFsEncryptionManager_Factory create(Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new MetaFsEncryptionManager_Factory(contextProvider, encryptionManagerProvider);
  }

  public static MetaFsEncryptionManager newInstance(Context context,
      EncryptionManager encryptionManager) {
    return new MetaFsEncryptionManager(context, encryptionManager);
  }
}
