package com.torbelix.android.components.widgets.qrscanner;

/** Holds the one shared instance of the stateless {@link ScannerSavedState_HiltModules_KeyModule_ProvideFactory}. */
final class ScannerSavedStateKeyFactoryHolder {
  static final ScannerSavedState_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScannerSavedState_HiltModules_KeyModule_ProvideFactory();

  private ScannerSavedStateKeyFactoryHolder() {}
}
