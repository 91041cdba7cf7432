/*
 * Wires PasswordManagerViewModel into Hilt's name-keyed view-model creation. BindsModule, in the
 * view-model component, adds the concrete view model to the ViewModel map keyed by its qualified
 * class name. KeyModule, in the activity-retained component, adds the same name to the key set.
 * The factory creates only names found in that set, then fetches the instance from the map, so
 * both literals must track the class.
 */
package com.torbelix.android.fragments.main.passwordmanager;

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
    topLevelClass = PasswordManagerViewModel.class
)
public final class PasswordManagerViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PasswordManagerViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel";
    }
  }
}
