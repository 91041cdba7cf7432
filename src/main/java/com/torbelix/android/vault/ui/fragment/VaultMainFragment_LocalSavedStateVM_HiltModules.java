/*
 * Registers LocalSavedStateVM with the view model lookup in two parts. BindsModule puts it into
 * the ViewModel map under its binary class name, and KeyModule adds that same name to the key set.
 * Both strings must match the nested class's binary name exactly, including the $ separator, or
 * the view model cannot be found by its key.
 */
package com.torbelix.android.vault.ui.fragment;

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

@OriginatingElement(topLevelClass = VaultMainFragment.class)
public final class VaultMainFragment_LocalSavedStateVM_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.vault.ui.fragment.VaultMainFragment$LocalSavedStateVM")
    @HiltViewModelMap
    public abstract ViewModel binds(VaultMainFragment.LocalSavedStateVM vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.vault.ui.fragment.VaultMainFragment$LocalSavedStateVM";
    }
  }
}
