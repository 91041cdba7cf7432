/*
 * Dagger factory that derives the singleton-scoped StateFlow of Boolean, qualified as ProFlow,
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

import kotlinx.coroutines.flow.StateFlow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.ProFlow")
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideProFlowFactory implements Factory<StateFlow<Boolean>> {
  /**
   * Provides the ClientVM fresh on each get call.
   */
  public final Provider<ClientVM> provider;

  public SecurityPresetDefaultsModule_ProvideProFlowFactory(Provider<ClientVM> provider) {
    this.provider = provider;
  }

  @Override
  public StateFlow<Boolean> get() {
    // A StateFlow always holds a current value, so consumers can read it without collecting.
    return provideProFlow(provider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideProFlowFactory create(
      Provider<ClientVM> provider) {
    return new SecurityPresetDefaultsModule_ProvideProFlowFactory(provider);
  }

  public static StateFlow<Boolean> provideProFlow(ClientVM clientVM) {
    // A null flow from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideProFlow(clientVM));
  }
}
