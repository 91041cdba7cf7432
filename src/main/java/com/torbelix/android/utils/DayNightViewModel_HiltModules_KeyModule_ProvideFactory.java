/*
 * Supplies the String key under which the day/night view model is entered in the Hilt view model
 * key set, taking it from KeyModule.provide().
 */
package com.torbelix.android.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.utils.DayNightKeyFactoryHolder;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DayNightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayNightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared INSTANCE from DayNightKeyFactoryHolder instead of a new object, which
    // works because this factory has no fields.
    return DayNightKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide() returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(DayNightViewModel_HiltModules.KeyModule.provide());
  }
}
