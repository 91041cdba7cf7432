package com.torbelix.android.webshield;

/** Holds the one instance of the stateless {@link WebShieldViewModel_Factory}. */
final class WebShieldViewModelFactoryHolder {
  static final WebShieldViewModel_Factory INSTANCE = new WebShieldViewModel_Factory();

  private WebShieldViewModelFactoryHolder() {
  }
}
