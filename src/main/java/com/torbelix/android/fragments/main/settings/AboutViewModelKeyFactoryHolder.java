package com.torbelix.android.fragments.main.settings;

/** Holds the one shared instance of the stateless {@link AboutViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class AboutViewModelKeyFactoryHolder {
  static final AboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutViewModel_HiltModules_KeyModule_ProvideFactory();

  private AboutViewModelKeyFactoryHolder() {}
}
