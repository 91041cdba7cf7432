package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless ZoneSwitcherViewModel_HiltModules_KeyModule_ProvideFactory. */
final class ZoneSwitcherKeyFactoryHolder {
  static final ZoneSwitcherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ZoneSwitcherViewModel_HiltModules_KeyModule_ProvideFactory();

  private ZoneSwitcherKeyFactoryHolder() {}
}
