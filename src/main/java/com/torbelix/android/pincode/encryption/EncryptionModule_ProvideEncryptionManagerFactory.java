/*
 * Supplies the EncryptionManager that the other factories in this package consume, built by
 * EncryptionModule from an application Context and a DataStore of Preferences marked with the
 * PreferencesDataStore qualifier. get() resolves both providers and calls
 * provideEncryptionManager(), which delegates to the module's INSTANCE and turns a null result
 * into an exception.
 */
package com.torbelix.android.pincode.encryption;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.torbelix.android.encryption.EncryptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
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
public final class EncryptionModule_ProvideEncryptionManagerFactory implements Factory<EncryptionManager> {
  public final Provider<Context> contextProvider;

  // Holds the provider for the qualified preferences store; it is only queried inside get(), not
  // when the factory is constructed.
  public final Provider<DataStore<Preferences>> storeProvider;

  public EncryptionModule_ProvideEncryptionManagerFactory(Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public EncryptionManager get() {
    return provideEncryptionManager(contextProvider.get(), storeProvider.get());
  }

  public static EncryptionModule_ProvideEncryptionManagerFactory create(
      Provider<Context> contextProvider, Provider<DataStore<Preferences>> storeProvider) {
    return new EncryptionModule_ProvideEncryptionManagerFactory(contextProvider, storeProvider);
  }

  public static EncryptionManager provideEncryptionManager(Context context,
      DataStore<Preferences> store) {
    // Null from the module becomes a NullPointerException, so every EncryptionManager leaving this
    // factory is non-null.
    return Preconditions.checkNotNullFromProvides(EncryptionModule.INSTANCE.provideEncryptionManager(context, store));
  }
}
