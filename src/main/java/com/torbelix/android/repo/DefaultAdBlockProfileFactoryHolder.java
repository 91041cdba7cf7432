package com.torbelix.android.repo;

/** Holds the one instance of the stateless {@link SecurityPresetDefaultsModule_ProvideDefaultAdBlockProfileFactory}, created on first use. */
final class DefaultAdBlockProfileFactoryHolder {
  static final SecurityPresetDefaultsModule_ProvideDefaultAdBlockProfileFactory INSTANCE = new SecurityPresetDefaultsModule_ProvideDefaultAdBlockProfileFactory();

  private DefaultAdBlockProfileFactoryHolder() {
  }
}
