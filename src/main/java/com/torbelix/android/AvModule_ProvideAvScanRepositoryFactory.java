/*
 * Exposes the AvScanRepository binding as a Factory. get() and the static
 * provideAvScanRepository() share one path: they call the module's provideAvScanRepository() and
 * throw NullPointerException on a null result.
 */
package com.torbelix.android;

import com.torbelix.android.data.repository.AvScanRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AvModule_ProvideAvScanRepositoryFactory implements Factory<AvScanRepository> {
  public final AvModule module;

  // The module reference is fixed for the factory's lifetime and used on every get(), so a
  // different module needs a new factory from create().
  public AvModule_ProvideAvScanRepositoryFactory(AvModule module) {
    this.module = module;
  }

  @Override
  public AvScanRepository get() {
    return provideAvScanRepository(module);
  }

  public static AvModule_ProvideAvScanRepositoryFactory create(AvModule module) {
    return new AvModule_ProvideAvScanRepositoryFactory(module);
  }

  public static AvScanRepository provideAvScanRepository(AvModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvScanRepository());
  }
}
