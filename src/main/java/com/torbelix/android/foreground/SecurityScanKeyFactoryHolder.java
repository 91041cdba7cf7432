package com.torbelix.android.foreground;

/** Holds the one shared instance of the stateless SecurityScanViewModel_HiltModules_KeyModule_ProvideFactory. */
final class SecurityScanKeyFactoryHolder {
  static final SecurityScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecurityScanViewModel_HiltModules_KeyModule_ProvideFactory();

  private SecurityScanKeyFactoryHolder() {}
}
