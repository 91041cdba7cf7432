package com.torbelix.android.fragments.main.settings;

/** Holds the one shared instance of the stateless {@link AppWidgetViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class AppWidgetViewModelKeyFactoryHolder {
  static final AppWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppWidgetViewModel_HiltModules_KeyModule_ProvideFactory();

  private AppWidgetViewModelKeyFactoryHolder() {}
}
