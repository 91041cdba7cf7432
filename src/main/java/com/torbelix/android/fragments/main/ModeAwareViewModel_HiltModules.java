/*
 * Ties ModeAwareViewModel into Hilt's view-model lookup. KeyModule puts the class name into the
 * key set within the activity-retained component. BindsModule maps the same name to the view-model
 * binding within the view-model component.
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
    topLevelClass = ModeAwareViewModel.class
)
public final class ModeAwareViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule character for character. Renaming or moving the
      // class requires updating both strings.
      return "com.torbelix.android.fragments.main.ModeAwareViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.ModeAwareViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ModeAwareViewModel vm);
  }
}
