/*
 * Registers ZoneViewModel with Hilt's ViewModel lookup through two modules. BindsModule, installed
 * in the ViewModel component, puts the ViewModel into a string-keyed map. KeyModule, installed in
 * the activity-retained component, adds the same string to a key set. The map key and the set
 * entry must stay spelled identically, because Hilt pairs them by that class-name string.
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
    topLevelClass = ZoneViewModel.class
)
public final class ZoneViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.ZoneViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ZoneViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.fragments.main.ZoneViewModel";
    }
  }
}
