/*
 * Dagger factory for the singleton-scoped AmpTileFetcher: get delegates to the static provide
 * method, which asks AmpModule.INSTANCE, and create returns the shared factory held in
 * TileFetcherProvider.INSTANCE.
 */
package com.torbelix.android.amp;

import com.torbelix.android.amp.tiles.logic.AmpTileFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.amp.TileFetcherProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class AmpModule_ProvideAmpTileFetcherFactory implements Factory<AmpTileFetcher> {
  @Override
  public AmpTileFetcher get() {
    return provideAmpTileFetcher();
  }

  public static AmpModule_ProvideAmpTileFetcherFactory create() {
    return TileFetcherProvider.INSTANCE;
  }

  public static AmpTileFetcher provideAmpTileFetcher() {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AmpModule.INSTANCE.provideAmpTileFetcher());
  }
}
