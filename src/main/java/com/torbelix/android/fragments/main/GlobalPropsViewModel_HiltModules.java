/*
 * Registers GlobalPropsViewModel with Hilt's view model lookup in two halves. BindsModule,
 * installed in ViewModelComponent, places the instance in a map keyed by the class's full name.
 * KeyModule, installed in ActivityRetainedComponent, adds that same name to a key set.
 */
package com.torbelix.android.fragments.main;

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
    topLevelClass = GlobalPropsViewModel.class
)
public final class GlobalPropsViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Exposes the view model under the ViewModel type in the map, keyed by the string below.
     */
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.GlobalPropsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(GlobalPropsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This name must match the StringKey on binds character for character, or the key set and
      // the map fall out of step.
      return "com.torbelix.android.fragments.main.GlobalPropsViewModel";
    }
  }
}
