/*
 * Supplies the singleton-scoped WebShieldManager by resolving the application Context and
 * WebShieldState in get() and passing them to WebShieldModule.INSTANCE.provideWebShieldManager.
 * create() only stores the two providers, so both are resolved lazily, once per get() call. The
 * static method gives direct access to the same module call.
 */
package com.torbelix.android.webshield;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WebShieldModule_ProvideWebShieldManagerFactory implements Factory<WebShieldManager> {
  public final Provider<Context> contextProvider;

  public final Provider<WebShieldState> webShieldStateProvider;

  public WebShieldModule_ProvideWebShieldManagerFactory(Provider<Context> contextProvider,
      Provider<WebShieldState> webShieldStateProvider) {
    this.contextProvider = contextProvider;
    this.webShieldStateProvider = webShieldStateProvider;
  }

  @Override
  public WebShieldManager get() {
    return provideWebShieldManager(contextProvider.get(), webShieldStateProvider.get());
  }

  public static WebShieldModule_ProvideWebShieldManagerFactory create(
      Provider<Context> contextProvider, Provider<WebShieldState> webShieldStateProvider) {
    return new WebShieldModule_ProvideWebShieldManagerFactory(contextProvider, webShieldStateProvider);
  }

  public static WebShieldManager provideWebShieldManager(Context context,
      WebShieldState webShieldState) {
    // The module's result is null-checked, so a null WebShieldManager raises a
    // NullPointerException here instead of reaching injected code.
    return Preconditions.checkNotNullFromProvides(WebShieldModule.INSTANCE.provideWebShieldManager(context, webShieldState));
  }
}
