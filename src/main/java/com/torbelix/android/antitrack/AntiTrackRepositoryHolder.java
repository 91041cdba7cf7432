package com.torbelix.android.antitrack;

/** Holds the one shared instance of the stateless {@link AntiTrackModule_ProvideAntiTrackRepositoryFactory}. */
final class AntiTrackRepositoryHolder {
  static final AntiTrackModule_ProvideAntiTrackRepositoryFactory INSTANCE = new AntiTrackModule_ProvideAntiTrackRepositoryFactory();

  private AntiTrackRepositoryHolder() {}
}
