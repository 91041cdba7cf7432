package com.torbelix.android.fragments.main.settings.pin;

/** Holds the one shared instance of the stateless PinViewModel_HiltModules_KeyModule_ProvideFactory. */
final class PinKeyFactoryHolder {
  static final PinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinViewModel_HiltModules_KeyModule_ProvideFactory();

  private PinKeyFactoryHolder() {}
}
