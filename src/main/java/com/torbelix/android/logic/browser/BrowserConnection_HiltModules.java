/*
 * Registers BrowserConnection as a Hilt view model in two parts: BindsModule, installed in the
 * view model component, puts the instance into the HiltViewModelMap under a string key, and
 * KeyModule, installed in the activity-retained component, adds the same string to the key set
 * that Hilt consults to decide which view models it can build.
 */
package com.torbelix.android.logic.browser;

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
    topLevelClass = BrowserConnection.class
)
public final class BrowserConnection_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /** Map key and KeyModule's key are both the view model's class name. */
    @Binds
    @IntoMap
    @StringKey("com.torbelix.android.logic.browser.BrowserConnection")
    @HiltViewModelMap
    public abstract ViewModel binds(BrowserConnection vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torbelix.android.logic.browser.BrowserConnection";
    }
  }
}
