/*
 * Provides the AppWidgetViewModel key string to Hilt's view-model key set. get delegates to
 * provide, which reads the KeyModule in AppWidgetViewModel_HiltModules and rejects a null result.
 */
package com.torbelix.android.fragments.main.settings;

import com.torbelix.android.fragments.main.settings.AppWidgetViewModelKeyFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back the holder's INSTANCE instead of allocating; the factory keeps no state, so
    // sharing one object changes nothing.
    return AppWidgetViewModelKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method makes checkNotNullFromProvides throw, so the set never
    // receives a null key.
    return Preconditions.checkNotNullFromProvides(AppWidgetViewModel_HiltModules.KeyModule.provide());
  }
}
