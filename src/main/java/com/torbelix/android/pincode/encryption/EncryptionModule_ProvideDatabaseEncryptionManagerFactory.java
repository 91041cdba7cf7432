/*
 * Supplies DatabaseEncryptionManager through EncryptionModule's provider method rather than its
 * constructor. get() fetches an application Context and an EncryptionManager from their providers
 * and passes them to provideDatabaseEncryptionManager(), which forwards to the module's INSTANCE
 * and null-checks the result. DatabaseEncryptionManager_Factory builds the same type directly from
 * the same two inputs.
 */
package com.torbelix.android.pincode.encryption;

import android.content.Context;

import com.torbelix.android.encryption.EncryptionManager;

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
    "KotlinInternalInJava",
    "cast"
})
public final class EncryptionModule_ProvideDatabaseEncryptionManagerFactory implements Factory<DatabaseEncryptionManager> {
  public final Provider<Context> contextProvider;

  public final Provider<EncryptionManager> encryptionManagerProvider;

  public EncryptionModule_ProvideDatabaseEncryptionManagerFactory(
      Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public DatabaseEncryptionManager get() {
    // Both providers are resolved on every call, left to right, and the module method alone
    // decides whether the manager it returns is new or shared.
    return provideDatabaseEncryptionManager(contextProvider.get(), encryptionManagerProvider.get());
  }

  public static EncryptionModule_ProvideDatabaseEncryptionManagerFactory create(
      Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new EncryptionModule_ProvideDatabaseEncryptionManagerFactory(contextProvider, encryptionManagerProvider);
  }

  public static DatabaseEncryptionManager provideDatabaseEncryptionManager(Context context,
      EncryptionManager encryptionManager) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the place that asked for the manager.
    return Preconditions.checkNotNullFromProvides(EncryptionModule.INSTANCE.provideDatabaseEncryptionManager(context, encryptionManager));
  }
}
