package com.torbelix.android.amp;

/** Holds the one shared instance of the stateless {@link AmpModule_ProvideAmpTileFetcherFactory}. */
final class TileFetcherProvider {
  static final AmpModule_ProvideAmpTileFetcherFactory INSTANCE = new AmpModule_ProvideAmpTileFetcherFactory();

  private TileFetcherProvider() {}
}
