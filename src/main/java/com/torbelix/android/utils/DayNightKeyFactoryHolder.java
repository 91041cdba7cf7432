package com.torbelix.android.utils;

/** Holds the one instance of the stateless {@link DayNightViewModel_HiltModules_KeyModule_ProvideFactory}, created on first use. */
final class DayNightKeyFactoryHolder {
  static final DayNightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayNightViewModel_HiltModules_KeyModule_ProvideFactory();

  private DayNightKeyFactoryHolder() {
  }
}
