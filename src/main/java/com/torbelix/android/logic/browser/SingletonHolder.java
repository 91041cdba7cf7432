package com.torbelix.android.logic.browser;

/** Holds the one instance of the stateless {@link BrowserConnection_HiltModules_KeyModule_ProvideFactory}, created on first use. */
final class SingletonHolder {
  static final BrowserConnection_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserConnection_HiltModules_KeyModule_ProvideFactory();

  private SingletonHolder() {
  }
}
