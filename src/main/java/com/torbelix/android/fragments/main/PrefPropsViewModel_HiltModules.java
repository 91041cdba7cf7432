/*
 * Registers PrefPropsViewModel for Hilt's view-model lookup. KeyModule contributes the class name
 * to the key set in the activity-retained component. BindsModule maps that same name to the
 * instance in the view-model component.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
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
    topLevelClass = PrefPropsViewModel.class
)
public final class PrefPropsViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly. If the class moves package or is renamed,
      // both strings need the same update.
      return "com.torbelix.android.fragments.main.PrefPropsViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.PrefPropsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PrefPropsViewModel vm);
  }
}
