/*
 * Supplies the AvManager binding. Both get() and the static provideAvManager() go through the
 * module's provideAvManager(), and a NullPointerException is thrown if that method returns null.
 */
package com.torbelix.android;

import com.torbelix.android.engine.AvManager;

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
public final class AvModule_ProvideAvManagerFactory implements Factory<AvManager> {
  public final AvModule module;

  public AvModule_ProvideAvManagerFactory(AvModule module) {
    this.module = module;
  }

  @Override
  public AvManager get() {
    return provideAvManager(module);
  }

  public static AvModule_ProvideAvManagerFactory create(AvModule module) {
    return new AvModule_ProvideAvManagerFactory(module);
  }

  // Nothing is cached here: each call runs the module method again. The singleton annotation on
  // the class only records the scope and does not reuse results itself.
  public static AvManager provideAvManager(AvModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvManager());
  }
}
