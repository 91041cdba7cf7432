package com.torbelix.android.antitrack;

/** Holds the one shared instance of the stateless {@link AntiTrackModule_ProvideAntiTrackFetcherFactory}. */
final class AntiTrackFetcherHolder {
  static final AntiTrackModule_ProvideAntiTrackFetcherFactory INSTANCE = new AntiTrackModule_ProvideAntiTrackFetcherFactory();

  private AntiTrackFetcherHolder() {}
}
