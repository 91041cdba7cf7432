/*
 * Registers MainFragment.MainSavedState with Hilt's view-model lookup. KeyModule contributes the
 * class name to the key set in the activity-retained component. BindsModule binds the instance
 * under the same string key in the view-model component. The two strings must be identical for the
 * key to refer to the binding.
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

/**
 * Registers a nested class, so both key strings use the binary name with '$'. For example,
 * "com.torbelix.android.fragments.main.MainFragment$MainSavedState" matches Class.getName(), not the
 * dotted canonical name.
 */
@OriginatingElement(
    topLevelClass = MainFragment.class
)
public final class MainFragment_MainSavedState_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Changing this string alone would separate it from the StringKey in BindsModule. If the
      // nested class is renamed or moved, both must change together.
      return "com.torbelix.android.fragments.main.MainFragment$MainSavedState";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.MainFragment$MainSavedState")
    @HiltViewModelMap
    public abstract ViewModel binds(MainFragment.MainSavedState vm);
  }
}
