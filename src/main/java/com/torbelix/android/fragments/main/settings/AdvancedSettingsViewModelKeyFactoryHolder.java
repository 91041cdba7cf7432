package com.torbelix.android.fragments.main.settings;

/** Holds the one shared instance of the stateless {@link AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class AdvancedSettingsViewModelKeyFactoryHolder {
  static final AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory();

  private AdvancedSettingsViewModelKeyFactoryHolder() {}
}
