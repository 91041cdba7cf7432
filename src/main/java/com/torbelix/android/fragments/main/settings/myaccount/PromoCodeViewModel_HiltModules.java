/*
 * Registers PromoCodeViewModel with Hilt's view-model lookup. BindsModule adds the view model to a
 * map in the view-model component, and KeyModule adds the same key to a set in the
 * activity-retained component.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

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
    topLevelClass = PromoCodeViewModel.class
)
public final class PromoCodeViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.fragments.main.settings.myaccount.PromoCodeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PromoCodeViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Renaming or moving PromoCodeViewModel requires changing this string and the map key
      // together.
      return "com.torbelix.android.fragments.main.settings.myaccount.PromoCodeViewModel";
    }
  }
}
