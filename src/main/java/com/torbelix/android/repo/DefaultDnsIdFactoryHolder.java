package com.torbelix.android.repo;

/** Holds the one instance of the stateless {@link SecurityPresetDefaultsModule_ProvideDefaultDnsIdFactory}, created on first use. */
final class DefaultDnsIdFactoryHolder {
  static final SecurityPresetDefaultsModule_ProvideDefaultDnsIdFactory INSTANCE = new SecurityPresetDefaultsModule_ProvideDefaultDnsIdFactory();

  private DefaultDnsIdFactoryHolder() {
  }
}
