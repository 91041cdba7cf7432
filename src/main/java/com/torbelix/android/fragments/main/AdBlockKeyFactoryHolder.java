package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless AdBlockViewModel_HiltModules_KeyModule_ProvideFactory. */
final class AdBlockKeyFactoryHolder {
  static final AdBlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdBlockViewModel_HiltModules_KeyModule_ProvideFactory();

  private AdBlockKeyFactoryHolder() {}
}
