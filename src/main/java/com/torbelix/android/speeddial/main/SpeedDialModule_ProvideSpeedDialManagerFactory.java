/*
 * Exposes the SpeedDialManager made by SpeedDialModule as a factory that needs no inputs. get()
 * forwards to provideSpeedDialManager(), which calls the module and throws if the module returns
 * null.
 */
package com.torbelix.android.speeddial.main;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SpeedDialModule_ProvideSpeedDialManagerFactory implements Factory<SpeedDialManager> {
  @Override
  public SpeedDialManager get() {
    return provideSpeedDialManager();
  }

  public static SpeedDialModule_ProvideSpeedDialManagerFactory create() {
    // No new factory is built; create() returns the instance kept by
    // SpeedDialManagerFactoryHolder.
    return SpeedDialManagerFactoryHolder.INSTANCE;
  }

  public static SpeedDialManager provideSpeedDialManager() {
    return Preconditions.checkNotNullFromProvides(SpeedDialModule.INSTANCE.provideSpeedDialManager());
  }
}
