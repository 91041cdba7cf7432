package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless BrowserVpnViewModel_HiltModules_KeyModule_ProvideFactory. */
final class BrowserVpnKeyFactoryHolder {
  static final BrowserVpnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserVpnViewModel_HiltModules_KeyModule_ProvideFactory();

  private BrowserVpnKeyFactoryHolder() {}
}
