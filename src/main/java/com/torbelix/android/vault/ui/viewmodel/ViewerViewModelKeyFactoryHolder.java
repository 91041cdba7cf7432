package com.torbelix.android.vault.ui.viewmodel;

/** Holds the one instance of the stateless {@link ViewerViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class ViewerViewModelKeyFactoryHolder {
  static final ViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewerViewModel_HiltModules_KeyModule_ProvideFactory();

  private ViewerViewModelKeyFactoryHolder() {
  }
}
