/*
 * Registers AuthViewModel with Hilt's view-model lookup in two parts. KeyModule adds the class's
 * fully qualified name to the key set in the activity-retained component, marking it as a known
 * view model. BindsModule maps that same string to the AuthViewModel instance inside the
 * view-model component. The two strings must be identical, or a lookup by the key finds no
 * binding.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth;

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
    topLevelClass = AuthViewModel.class
)
public final class AuthViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.fragments.main.settings.myaccount.auth.AuthViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torbelix.android.fragments.main.settings.myaccount.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }
}
