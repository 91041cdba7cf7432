package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless ZoneViewModel_HiltModules_KeyModule_ProvideFactory. */
final class ZoneViewModelKeyFactory {
  static final ZoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ZoneViewModel_HiltModules_KeyModule_ProvideFactory();

  private ZoneViewModelKeyFactory() {}
}
