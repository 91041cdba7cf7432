/*
 * Exposes the AvScanWorkManager binding as a Factory. get() forwards to the static
 * provideAvScanJob(), which calls the module's method of the same name and throws
 * NullPointerException if it returns null.
 */
package com.torbelix.android;

import com.torbelix.android.jobs.AvScanWorkManager;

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
public final class AvModule_ProvideAvScanJobFactory implements Factory<AvScanWorkManager> {
  public final AvModule module;

  public AvModule_ProvideAvScanJobFactory(AvModule module) {
    this.module = module;
  }

  @Override
  public AvScanWorkManager get() {
    return provideAvScanJob(module);
  }

  public static AvModule_ProvideAvScanJobFactory create(AvModule module) {
    return new AvModule_ProvideAvScanJobFactory(module);
  }

  // Callable without a factory instance. Each call asks the module again, so repeated calls may
  // return different objects unless the module itself reuses one.
  public static AvScanWorkManager provideAvScanJob(AvModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvScanJob());
  }
}
