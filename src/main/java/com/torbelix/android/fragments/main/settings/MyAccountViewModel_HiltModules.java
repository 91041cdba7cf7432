/*
 * Declares the two Hilt modules that register MyAccountViewModel. BindsModule, installed in
 * ViewModelComponent, puts the view model into Hilt's view-model map under its fully qualified
 * class name. KeyModule, installed in ActivityRetainedComponent, adds that same name to Hilt's key
 * set. The two strings must stay identical for the key set entry and the map entry to match.
 */
package com.torbelix.android.fragments.main.settings;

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
    topLevelClass = MyAccountViewModel.class
)
public final class MyAccountViewModel_HiltModules {
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.settings.MyAccountViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MyAccountViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.fragments.main.settings.MyAccountViewModel";
    }
  }
}
