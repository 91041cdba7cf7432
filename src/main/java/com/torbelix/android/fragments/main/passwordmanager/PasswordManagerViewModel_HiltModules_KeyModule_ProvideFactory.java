/*
 * Supplies the PasswordManagerViewModel key string to Hilt's view-model key set. get delegates to
 * provide, which reads the key from the KeyModule in PasswordManagerViewModel_HiltModules and
 * rejects a null result.
 */
package com.torbelix.android.fragments.main.passwordmanager;

import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModelKeyFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PasswordManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's INSTANCE field instead of allocating; the factory has no fields, so
    // every instance behaves the same.
    return PasswordManagerViewModelKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(PasswordManagerViewModel_HiltModules.KeyModule.provide());
  }
}
