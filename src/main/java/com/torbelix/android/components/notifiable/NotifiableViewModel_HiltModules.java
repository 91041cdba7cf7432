/*
 * Registers NotifiableViewModel with Hilt. KeyModule adds the class name to the view model key set
 * in the activity-retained component. BindsModule puts the instance into the ViewModel map under
 * that same string in the view model component.
 */
package com.torbelix.android.components.notifiable;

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
    topLevelClass = NotifiableViewModel.class
)
public final class NotifiableViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds, or Hilt cannot pair the key with the
      // binding.
      return "com.torbelix.android.components.notifiable.NotifiableViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    /**
     * Binds adds no construction logic; Hilt builds NotifiableViewModel itself and only files it
     * under this key.
     */
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.components.notifiable.NotifiableViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(NotifiableViewModel vm);
  }
}
