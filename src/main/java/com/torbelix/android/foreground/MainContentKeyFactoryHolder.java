package com.torbelix.android.foreground;

/** Holds the one shared instance of the stateless MainContentViewModel_HiltModules_KeyModule_ProvideFactory. */
final class MainContentKeyFactoryHolder {
  static final MainContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainContentViewModel_HiltModules_KeyModule_ProvideFactory();

  private MainContentKeyFactoryHolder() {}
}
