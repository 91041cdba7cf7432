package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless ModeAwareViewModel_HiltModules_KeyModule_ProvideFactory. */
final class ModeAwareViewModelKeyInstanceHolder {
  static final ModeAwareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModeAwareViewModel_HiltModules_KeyModule_ProvideFactory();

  private ModeAwareViewModelKeyInstanceHolder() {}
}
