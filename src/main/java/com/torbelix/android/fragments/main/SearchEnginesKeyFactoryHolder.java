package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless SearchEnginesViewModel_HiltModules_KeyModule_ProvideFactory. */
final class SearchEnginesKeyFactoryHolder {
  static final SearchEnginesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchEnginesViewModel_HiltModules_KeyModule_ProvideFactory();

  private SearchEnginesKeyFactoryHolder() {}
}
