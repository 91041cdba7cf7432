/*
 * Produces a MetaFsEncryptionManager by passing an application Context and an EncryptionManager to
 * MetaFsEncryptionManagerModule.INSTANCE. On each call, get() pulls both values from their
 * providers and routes through the static provideMetaFsEncryptionManager. The null check lives in
 * that static method, so both paths behave the same.
 */
package com.torbelix.android.repo.logic;

import android.content.Context;

import com.torbelix.android.encryption.EncryptionManager;
import com.torbelix.android.pincode.encryption.MetaFsEncryptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
    "KotlinInternalInJava"
})
public final class MetaFsEncryptionManagerModule_ProvideMetaFsEncryptionManagerFactory implements Factory<MetaFsEncryptionManager> {
  public final Provider<Context> contextProvider;

  public final Provider<EncryptionManager> encryptionManagerProvider;

  public MetaFsEncryptionManagerModule_ProvideMetaFsEncryptionManagerFactory(
      Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public MetaFsEncryptionManager get() {
    // The context is fetched before the encryption manager. If either provider throws, the module
    // method is not reached.
    return provideMetaFsEncryptionManager(contextProvider.get(), encryptionManagerProvider.get());
  }

  public static MetaFsEncryptionManagerModule_ProvideMetaFsEncryptionManagerFactory create(
      Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new MetaFsEncryptionManagerModule_ProvideMetaFsEncryptionManagerFactory(contextProvider, encryptionManagerProvider);
  }

  public static MetaFsEncryptionManager provideMetaFsEncryptionManager(Context context,
      EncryptionManager encryptionManager) {
    // A null return from the module method causes NullPointerException instead of producing a null
    // binding.
    return Preconditions.checkNotNullFromProvides(MetaFsEncryptionManagerModule.INSTANCE.provideMetaFsEncryptionManager(context, encryptionManager));
  }
}
