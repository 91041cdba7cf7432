package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless MainFragment_MainSavedState_HiltModules_KeyModule_ProvideFactory. */
final class MainSavedStateKeyInstanceHolder {
  static final MainFragment_MainSavedState_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainFragment_MainSavedState_HiltModules_KeyModule_ProvideFactory();

  private MainSavedStateKeyInstanceHolder() {}
}
