package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless LocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory. */
final class LocationSelectorViewModelKeyInstanceHolder {
  static final LocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory();

  private LocationSelectorViewModelKeyInstanceHolder() {}
}
