/*
 * Registers FeedbackViewModel with Hilt in two halves. One module adds the view model's class name
 * to a key set in the activity-retained component. The other binds the view model into a map under
 * that same string in the view model component.
 */
package com.avast.android.secure.browser.feedback;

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
    topLevelClass = FeedbackViewModel.class
)
public final class FeedbackViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must match the StringKey on the binding below exactly, since the key set and
      // the map are joined by it.
      return "com.avast.android.secure.browser.feedback.FeedbackViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.avast.android.secure.browser.feedback.FeedbackViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(FeedbackViewModel vm);
  }
}
