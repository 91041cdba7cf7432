/*
 * Registers DownloadManagerViewModel with Hilt's view model lookup in two halves. The key module
 * adds the fully qualified class name to the key set in the activity-retained component, and the
 * binds module maps that same string to the view model in the view model component. Both strings
 * must match exactly, or the view model will not be found by its key.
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
    topLevelClass = DownloadManagerViewModel.class
)
public final class DownloadManagerViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.vault.ui.viewmodel.DownloadManagerViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.vault.ui.viewmodel.DownloadManagerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DownloadManagerViewModel vm);
  }
}
