package com.torbelix.android.fragments.main.bookmark;

/** Holds the one instance of the stateless {@link CardsViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class CardsViewModelKeyFactory {
  static final CardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardsViewModel_HiltModules_KeyModule_ProvideFactory();

  private CardsViewModelKeyFactory() {
  }
}
