package com.torbelix.android.fragments.main.av;

/** Holds the one instance of the stateless {@link AvViewModel_HiltModules_KeyModule_ProvideFactory}, created on first use. */
final class AvViewModelKeyFactory {
  static final AvViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AvViewModel_HiltModules_KeyModule_ProvideFactory();

  private AvViewModelKeyFactory() {
  }
}
