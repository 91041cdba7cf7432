/*
 * Supplies the database key as a char[] under the DbKey qualifier, derived from a
 * PinEncryptionManager. get() resolves the manager from its provider and passes it to
 * provideDbKey(), which delegates to the module's INSTANCE and rejects a null result.
 */
package com.torbelix.android.pincode.encryption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.annotations.DbKey")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DbKeyModule_ProvideDbKeyFactory implements Factory<char[]> {
  public final Provider<PinEncryptionManager> pinEncryptionManagerProvider;

  public DbKeyModule_ProvideDbKeyFactory(
      Provider<PinEncryptionManager> pinEncryptionManagerProvider) {
    this.pinEncryptionManagerProvider = pinEncryptionManagerProvider;
  }

  @Override
  public char[] get() {
    return provideDbKey(pinEncryptionManagerProvider.get());
  }

  public static DbKeyModule_ProvideDbKeyFactory create(
      Provider<PinEncryptionManager> pinEncryptionManagerProvider) {
    return new DbKeyModule_ProvideDbKeyFactory(pinEncryptionManagerProvider);
  }

  public static char[] provideDbKey(PinEncryptionManager pinEncryptionManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get() never receive a null key array.
    return Preconditions.checkNotNullFromProvides(DbKeyModule.INSTANCE.provideDbKey(pinEncryptionManager));
  }
}
