package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless VpnCenterViewModel_HiltModules_KeyModule_ProvideFactory. */
final class VpnCenterKeyFactoryHolder {
  static final VpnCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VpnCenterViewModel_HiltModules_KeyModule_ProvideFactory();

  private VpnCenterKeyFactoryHolder() {}
}
