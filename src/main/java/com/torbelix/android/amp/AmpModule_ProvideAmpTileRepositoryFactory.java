/*
 * Dagger factory for the singleton-scoped AmpRepository: get delegates to the static provide
 * method, which asks AmpModule.INSTANCE, and create returns the shared factory held in
 * TileRepositoryProvider.INSTANCE.
 */
package com.torbelix.android.amp;

import com.torbelix.android.amp.tiles.data.repository.AmpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.amp.TileRepositoryProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class AmpModule_ProvideAmpTileRepositoryFactory implements Factory<AmpRepository> {
  @Override
  public AmpRepository get() {
    return provideAmpTileRepository();
  }

  public static AmpModule_ProvideAmpTileRepositoryFactory create() {
    return TileRepositoryProvider.INSTANCE;
  }

  public static AmpRepository provideAmpTileRepository() {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AmpModule.INSTANCE.provideAmpTileRepository());
  }
}
