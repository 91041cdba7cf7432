/*
 * Dagger factory that builds the singleton-scoped String qualified as AccessToken from a ClientVM,
 * delegating to SecurityPresetDefaultsModule.
 */
package com.torbelix.android.repo;

import com.torbelix.android.client.model.ClientVM;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.request.AccessToken")
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideAccessTokenFactory implements Factory<String> {
  /**
   * Queried afresh on every get call.
   */
  public final Provider<ClientVM> provider;

  public SecurityPresetDefaultsModule_ProvideAccessTokenFactory(Provider<ClientVM> provider) {
    this.provider = provider;
  }

  @Override
  public String get() {
    // Unlike the flow factories, the module's result is passed on without a null check.
    return provideAccessToken(provider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideAccessTokenFactory create(
      Provider<ClientVM> provider) {
    return new SecurityPresetDefaultsModule_ProvideAccessTokenFactory(provider);
  }

  /**
   * Static so generated components can call the module directly, without a factory instance.
   */
  public static String provideAccessToken(ClientVM clientVM) {
    return SecurityPresetDefaultsModule.INSTANCE.provideAccessToken(clientVM);
  }
}
