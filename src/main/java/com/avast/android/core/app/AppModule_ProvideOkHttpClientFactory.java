/*
 * Supplies the OkHttpClient binding, built by AppModule.INSTANCE.provideOkHttpClient from an
 * AppSetup obtained through the single provider.
 */
package com.avast.android.core.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final Provider<AppSetup> appSetupProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<AppSetup> appSetupProvider) {
    this.appSetupProvider = appSetupProvider;
  }

  /**
   * Every get() fetches the AppSetup and asks the module for a client again; nothing is cached in
   * this class.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(appSetupProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<AppSetup> appSetupProvider) {
    return new AppModule_ProvideOkHttpClientFactory(appSetupProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException, so injected clients are never
   * null.
   */
  public static OkHttpClient provideOkHttpClient(AppSetup appSetup) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(appSetup));
  }
}
