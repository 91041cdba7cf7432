package com.torbelix.android.vault.ui.viewmodel;

/** Holds the one instance of the stateless {@link VaultViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class VaultViewModelKeyFactoryHolder {
  static final VaultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VaultViewModel_HiltModules_KeyModule_ProvideFactory();

  private VaultViewModelKeyFactoryHolder() {
  }
}
