package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless PrefPropsViewModel_HiltModules_KeyModule_ProvideFactory. */
final class PrefPropsViewModelKeyInstanceHolder {
  static final PrefPropsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrefPropsViewModel_HiltModules_KeyModule_ProvideFactory();

  private PrefPropsViewModelKeyInstanceHolder() {}
}
