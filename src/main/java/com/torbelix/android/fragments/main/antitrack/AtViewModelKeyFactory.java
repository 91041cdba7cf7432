package com.torbelix.android.fragments.main.antitrack;

/** Holds the one shared instance of the stateless AtViewModel_HiltModules_KeyModule_ProvideFactory. */
final class AtViewModelKeyFactory {
  static final AtViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AtViewModel_HiltModules_KeyModule_ProvideFactory();

  private AtViewModelKeyFactory() {}
}
