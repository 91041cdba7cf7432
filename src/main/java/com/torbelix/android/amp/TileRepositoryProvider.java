package com.torbelix.android.amp;

/** Holds the one shared instance of the stateless {@link AmpModule_ProvideAmpTileRepositoryFactory}. */
final class TileRepositoryProvider {
  static final AmpModule_ProvideAmpTileRepositoryFactory INSTANCE = new AmpModule_ProvideAmpTileRepositoryFactory();

  private TileRepositoryProvider() {}
}
