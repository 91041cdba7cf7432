/*
 * Dagger factory that builds the singleton-scoped Flow of Long, qualified as ActiveZoneIdFlow,
 * from GlobalPropsRepository via SecurityPresetDefaultsModule.
 */
package com.torbelix.android.repo;

import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.ActiveZoneIdFlow")
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideActiveZoneIdFlowFactory implements Factory<Flow<Long>> {
  /**
   * Supplies the GlobalPropsRepository, read once per get call.
   */
  public final Provider<GlobalPropsRepository> provider;

  public SecurityPresetDefaultsModule_ProvideActiveZoneIdFlowFactory(
      Provider<GlobalPropsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Flow<Long> get() {
    // The repository is fetched first and passed straight to the static provide method, so get and
    // direct static callers share one code path.
    return provideActiveZoneIdFlow(provider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideActiveZoneIdFlowFactory create(
      Provider<GlobalPropsRepository> provider) {
    return new SecurityPresetDefaultsModule_ProvideActiveZoneIdFlowFactory(provider);
  }

  public static Flow<Long> provideActiveZoneIdFlow(GlobalPropsRepository globalPropsRepository) {
    // checkNotNullFromProvides turns a null result into a NullPointerException instead of letting
    // it spread.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideActiveZoneIdFlow(globalPropsRepository));
  }
}
