/*
 * Provides the AdBlockManager binding: get() resolves a Context, an AdBlockProfile and an
 * AdBlockState from their providers and hands them to
 * AdBlockModule.INSTANCE.provideAdBlockManager. The annotations record singleton scope and the two
 * qualifiers on the inputs, application context and default profile.
 */
package com.torbelix.android.adblock;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.torbelix.android.adblock.DefaultAdBlockProfile"})
@DaggerGenerated
public final class AdBlockModule_ProvideAdBlockManagerFactory implements Factory<AdBlockManager> {
  public final Provider<Context> contextProvider;

  public final Provider<AdBlockProfile> profileProvider;

  public final Provider<AdBlockState> stateProvider;

  public AdBlockModule_ProvideAdBlockManagerFactory(Provider<Context> contextProvider,
      Provider<AdBlockProfile> profileProvider, Provider<AdBlockState> stateProvider) {
    this.contextProvider = contextProvider;
    this.profileProvider = profileProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public AdBlockManager get() {
    // No caching happens here: each call resolves all three providers and runs the module method
    // again.
    return provideAdBlockManager(contextProvider.get(), profileProvider.get(), stateProvider.get());
  }

  public static AdBlockModule_ProvideAdBlockManagerFactory create(
      Provider<Context> contextProvider, Provider<AdBlockProfile> profileProvider,
      Provider<AdBlockState> stateProvider) {
    return new AdBlockModule_ProvideAdBlockManagerFactory(contextProvider, profileProvider, stateProvider);
  }

  public static AdBlockManager provideAdBlockManager(Context context, AdBlockProfile profile,
      AdBlockState state) {
    // Throws a NullPointerException if the module method returns null, since a provided binding
    // may not be null.
    return Preconditions.checkNotNullFromProvides(AdBlockModule.INSTANCE.provideAdBlockManager(context, profile, state));
  }
}
