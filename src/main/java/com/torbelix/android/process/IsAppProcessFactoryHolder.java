package com.torbelix.android.process;

/** Holds the one instance of the stateless {@link ProcessModule_ProvideIsAppProcessFactory}, created on first use. */
final class IsAppProcessFactoryHolder {
  static final ProcessModule_ProvideIsAppProcessFactory INSTANCE = new ProcessModule_ProvideIsAppProcessFactory();

  private IsAppProcessFactoryHolder() {
  }
}
