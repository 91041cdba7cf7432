/*
 * Stateless Dagger factory for the singleton-scoped AdBlockProfile qualified as
 * DefaultAdBlockProfile, obtained from SecurityPresetDefaultsModule with no inputs.
 */
package com.torbelix.android.repo;

import com.torbelix.android.adblock.AdBlockProfile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.repo.DefaultAdBlockProfileFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.adblock.DefaultAdBlockProfile")
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideDefaultAdBlockProfileFactory implements Factory<AdBlockProfile> {
  @Override
  public AdBlockProfile get() {
    // Each call asks the module again.
    return provideDefaultAdBlockProfile();
  }

  public static SecurityPresetDefaultsModule_ProvideDefaultAdBlockProfileFactory create() {
    // Having no fields, the factory is shared through the holder rather than built per call.
    return DefaultAdBlockProfileFactoryHolder.INSTANCE;
  }

  public static AdBlockProfile provideDefaultAdBlockProfile() {
    // Null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideDefaultAdBlockProfile());
  }
}
