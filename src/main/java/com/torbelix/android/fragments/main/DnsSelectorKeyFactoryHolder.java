package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless DnsSelectorViewModel_HiltModules_KeyModule_ProvideFactory. */
final class DnsSelectorKeyFactoryHolder {
  static final DnsSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DnsSelectorViewModel_HiltModules_KeyModule_ProvideFactory();

  private DnsSelectorKeyFactoryHolder() {}
}
