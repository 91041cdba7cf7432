package com.torbelix.android.vault.ui.fragment;

/** Holds the one instance of the stateless {@link VaultMainFragment_LocalSavedStateVM_HiltModules_KeyModule_ProvideFactory}. */
final class LocalSavedStateVMKeyFactoryHolder {
  static final VaultMainFragment_LocalSavedStateVM_HiltModules_KeyModule_ProvideFactory KEY_MODULE_PROVIDE_FACTORY =
      new VaultMainFragment_LocalSavedStateVM_HiltModules_KeyModule_ProvideFactory();

  private LocalSavedStateVMKeyFactoryHolder() {
  }
}
