package com.torbelix.android.adblock;

/** Holds the one shared instance of the stateless {@link WhitelistVM_HiltModules_KeyModule_ProvideFactory}. */
final class WhitelistKeyFactoryHolder {
  static final WhitelistVM_HiltModules_KeyModule_ProvideFactory whitelistKeyFactory = new WhitelistVM_HiltModules_KeyModule_ProvideFactory();

  private WhitelistKeyFactoryHolder() {}
}
