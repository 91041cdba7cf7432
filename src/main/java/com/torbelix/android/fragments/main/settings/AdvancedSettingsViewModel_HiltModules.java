/*
 * Registers AdvancedSettingsViewModel with Hilt through two matching bindings. BindsModule places
 * the view model in the ViewModel map of ViewModelComponent under a string key. KeyModule
 * contributes the same string to the key set in ActivityRetainedComponent.
 */
package com.torbelix.android.fragments.main.settings;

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
    topLevelClass = AdvancedSettingsViewModel.class
)
public final class AdvancedSettingsViewModel_HiltModules {

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * The key is the view model's fully qualified class name and has to stay equal to the string
     * from KeyModule.provide, because each binding names the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.settings.AdvancedSettingsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AdvancedSettingsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Same literal as the map key above; moving or renaming the class means updating both.
      String key = "com.torbelix.android.fragments.main.settings.AdvancedSettingsViewModel";
      return key;
    }
  }
}
