/*
 * Registers AboutViewModel with Hilt through two bindings that must agree. BindsModule puts the
 * view model into the ViewModel map of ViewModelComponent under a string key. KeyModule adds the
 * same string to the key set in ActivityRetainedComponent.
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
    topLevelClass = AboutViewModel.class
)
public final class AboutViewModel_HiltModules {

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * The map key is the view model's fully qualified class name and has to equal the string
     * returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.settings.AboutViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This is the same literal as the map key above; renaming or moving the class means updating
      // both.
      String key = "com.torbelix.android.fragments.main.settings.AboutViewModel";
      return key;
    }
  }
}
