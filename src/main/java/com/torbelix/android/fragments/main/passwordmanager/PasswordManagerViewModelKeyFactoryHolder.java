package com.torbelix.android.fragments.main.passwordmanager;

/** Holds the one instance of the stateless {@link PasswordManagerViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class PasswordManagerViewModelKeyFactoryHolder {
  static final PasswordManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordManagerViewModel_HiltModules_KeyModule_ProvideFactory();

  private PasswordManagerViewModelKeyFactoryHolder() {
  }
}
