package com.torbelix.android.webshield;

/** Holds the one instance of the stateless {@link WebShieldViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class ViewModelKeyHolder {
  static final WebShieldViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebShieldViewModel_HiltModules_KeyModule_ProvideFactory();

  private ViewModelKeyHolder() {
  }
}
