package com.torbelix.android.process;

/** Holds the one instance of the stateless {@link ProcessModule_ProvideAppProcessNameFactory}, created on first use. */
final class ProcessNameFactoryHolder {
  static final ProcessModule_ProvideAppProcessNameFactory INSTANCE = new ProcessModule_ProvideAppProcessNameFactory();

  private ProcessNameFactoryHolder() {
  }
}
