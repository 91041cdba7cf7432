package com.torbelix.android.components.notifiable;

/** Holds the one shared instance of the stateless {@link NotifiableViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class NotifiableKeyFactoryHolder {
  static final NotifiableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotifiableViewModel_HiltModules_KeyModule_ProvideFactory();

  private NotifiableKeyFactoryHolder() {}
}
