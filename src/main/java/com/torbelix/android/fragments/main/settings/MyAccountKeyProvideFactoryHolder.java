package com.torbelix.android.fragments.main.settings;

/** Holds the one shared instance of the stateless {@link MyAccountViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class MyAccountKeyProvideFactoryHolder {
  static final MyAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyAccountViewModel_HiltModules_KeyModule_ProvideFactory();

  private MyAccountKeyProvideFactoryHolder() {}
}
