/*
 * Registers DayNightViewModel with Hilt's view-model support through two Dagger modules. KeyModule
 * adds the class name to the key set in the activity-retained component, and BindsModule maps that
 * same key to the injected DayNightViewModel in the view-model component.
 */
package com.torbelix.android.utils;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = DayNightViewModel.class
)
public final class DayNightViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the StringKey on binds below, or the key set names a view model
      // that the map does not hold.
      return "com.torbelix.android.utils.DayNightViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.utils.DayNightViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DayNightViewModel vm);
  }
}
