/*
 * Registers AppWidgetViewModel with Hilt through two bindings that must stay in step. BindsModule
 * maps the view model into the ViewModel map of ViewModelComponent by a string key. KeyModule adds
 * the same string to the key set in ActivityRetainedComponent.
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
    topLevelClass = AppWidgetViewModel.class
)
public final class AppWidgetViewModel_HiltModules {

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * The key is the fully qualified class name and must equal the KeyModule string, since both
     * bindings refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.settings.AppWidgetViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AppWidgetViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Matches the map key above character for character; renaming or moving the class means
      // changing both.
      String key = "com.torbelix.android.fragments.main.settings.AppWidgetViewModel";
      return key;
    }
  }
}
