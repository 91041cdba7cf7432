package com.torbelix.android.fragments.main.cm;

/** Holds the one shared instance of the stateless CmPageViewModel_HiltModules_KeyModule_ProvideFactory. */
final class CmPageViewModelKeyFactoryHolder {
  static final CmPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CmPageViewModel_HiltModules_KeyModule_ProvideFactory();

  private CmPageViewModelKeyFactoryHolder() {}
}
