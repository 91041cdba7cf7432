package com.torbelix.android.fragments.main.settings.myaccount;

/** Holds the one shared instance of the stateless {@link PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class PromoCodeKeyFactoryHolder {
  static final PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory();

  private PromoCodeKeyFactoryHolder() {}
}
