/*
 * Registers ViewerViewModel with Hilt's view model lookup: the key module adds its fully qualified
 * name to the key set in the activity-retained component, and the binds module maps that identical
 * string to the view model in the view model component. If the two strings differ from the class
 * name, lookup fails.
 */
package com.torbelix.android.vault.ui.viewmodel;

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
    topLevelClass = ViewerViewModel.class
)
public final class ViewerViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.vault.ui.viewmodel.ViewerViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.vault.ui.viewmodel.ViewerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ViewerViewModel vm);
  }
}
