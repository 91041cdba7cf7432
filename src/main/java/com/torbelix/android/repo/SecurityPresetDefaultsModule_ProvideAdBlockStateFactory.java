/*
 * Dagger factory producing the singleton-scoped AdBlockState from PrefPropsRepository through
 * SecurityPresetDefaultsModule; the empty QualifierMetadata marks it as unqualified.
 */
package com.torbelix.android.repo;

import com.torbelix.android.adblock.AdBlockState;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideAdBlockStateFactory implements Factory<AdBlockState> {
  /**
   * Source of PrefPropsRepository, queried on every get call.
   */
  public final Provider<PrefPropsRepository> provider;

  public SecurityPresetDefaultsModule_ProvideAdBlockStateFactory(
      Provider<PrefPropsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AdBlockState get() {
    // Each call builds a state through the module; the singleton scope is enforced by the
    // component, not by this factory.
    return provideAdBlockState(provider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideAdBlockStateFactory create(
      Provider<PrefPropsRepository> provider) {
    return new SecurityPresetDefaultsModule_ProvideAdBlockStateFactory(provider);
  }

  public static AdBlockState provideAdBlockState(PrefPropsRepository prefPropsRepo) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideAdBlockState(prefPropsRepo));
  }
}
