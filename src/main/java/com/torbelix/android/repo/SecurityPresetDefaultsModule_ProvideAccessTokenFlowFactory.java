/*
 * Dagger factory that derives the singleton-scoped Flow of String, qualified as AccessTokenFlow,
 * from a ClientVM through SecurityPresetDefaultsModule.
 */
package com.torbelix.android.repo;

import com.torbelix.android.client.model.ClientVM;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.request.AccessTokenFlow")
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideAccessTokenFlowFactory implements Factory<Flow<String>> {
  /**
   * Source of the ClientVM, resolved each time get runs.
   */
  public final Provider<ClientVM> provider;

  public SecurityPresetDefaultsModule_ProvideAccessTokenFlowFactory(Provider<ClientVM> provider) {
    this.provider = provider;
  }

  @Override
  public Flow<String> get() {
    // Every call asks the provider again and builds a flow through the module; holding one
    // instance for the singleton scope is left to the component.
    return provideAccessTokenFlow(provider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideAccessTokenFlowFactory create(
      Provider<ClientVM> provider) {
    return new SecurityPresetDefaultsModule_ProvideAccessTokenFlowFactory(provider);
  }

  public static Flow<String> provideAccessTokenFlow(ClientVM clientVM) {
    // A null flow from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideAccessTokenFlow(clientVM));
  }
}
