/*
 * Creates WebShieldViewModel, which has no dependencies; create() returns the shared holder
 * INSTANCE, while get() and newInstance() build a fresh view model on every call.
 */
package com.torbelix.android.webshield;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebShieldViewModel_Factory implements Factory<WebShieldViewModel> {
  @Override
  public WebShieldViewModel get() {
    return newInstance();
  }

  public static WebShieldViewModel_Factory create() {
    return WebShieldViewModelFactoryHolder.INSTANCE;
  }

  public static WebShieldViewModel newInstance() {
    return new WebShieldViewModel();
  }
}
