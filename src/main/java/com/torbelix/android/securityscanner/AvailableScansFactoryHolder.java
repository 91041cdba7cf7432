package com.torbelix.android.securityscanner;

/** Holds the one instance of the stateless {@link SecurityScanModule_ProvideAvailableScansFactory}, created on first use. */
final class AvailableScansFactoryHolder {
  static final SecurityScanModule_ProvideAvailableScansFactory INSTANCE = new SecurityScanModule_ProvideAvailableScansFactory();

  private AvailableScansFactoryHolder() {
  }
}
