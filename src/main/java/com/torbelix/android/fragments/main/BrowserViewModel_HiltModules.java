/*
 * Registers BrowserViewModel with Hilt in two places. BindsModule puts it into the ViewModel map
 * of the ViewModelComponent, keyed by its fully qualified class name. KeyModule adds the same name
 * to the key set provided in the ActivityRetainedComponent. The StringKey value and the string
 * returned by provide must stay identical, or the key set and the map will not line up.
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
    topLevelClass = BrowserViewModel.class
)
public final class BrowserViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torbelix.android.fragments.main.BrowserViewModel")
    public abstract ViewModel binds(BrowserViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.fragments.main.BrowserViewModel";
    }
  }
}
