package com.torbelix.android.components.addressbar;

/** Holds the one shared instance of the stateless AmpTilesViewModel_HiltModules_KeyModule_ProvideFactory. */
final class AmpTilesKeyFactoryHolder {
  static final AmpTilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AmpTilesViewModel_HiltModules_KeyModule_ProvideFactory();

  private AmpTilesKeyFactoryHolder() {}
}
