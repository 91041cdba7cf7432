/*
 * Makes AtViewModel reachable through Hilt's ViewModel creation. BindsModule, in the ViewModel
 * component, maps the class-name key to the AtViewModel binding. KeyModule, in the
 * activity-retained component, adds that same string to the key set. Both strings must match
 * exactly, or a key in the set will not lead to a binding.
 */
package com.torbelix.android.fragments.main.antitrack;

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
    topLevelClass = AtViewModel.class
)
public final class AtViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.antitrack.AtViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AtViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.fragments.main.antitrack.AtViewModel";
    }
  }
}
