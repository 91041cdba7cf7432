package com.torbelix.android.fragments.main.settings;

/** Holds the one shared instance of the stateless {@link DeviceWideViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class DeviceWideKeyProvideFactoryHolder {
  static final DeviceWideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceWideViewModel_HiltModules_KeyModule_ProvideFactory();

  private DeviceWideKeyProvideFactoryHolder() {}
}
