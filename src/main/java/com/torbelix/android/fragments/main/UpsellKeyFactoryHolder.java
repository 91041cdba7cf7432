package com.torbelix.android.fragments.main;

/** Holds the one shared instance of the stateless UpsellViewModel_HiltModules_KeyModule_ProvideFactory. */
final class UpsellKeyFactoryHolder {
  static final UpsellViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpsellViewModel_HiltModules_KeyModule_ProvideFactory();

  private UpsellKeyFactoryHolder() {}
}
