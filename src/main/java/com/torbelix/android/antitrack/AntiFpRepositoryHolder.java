package com.torbelix.android.antitrack;

/** Holds the one shared instance of the stateless {@link AntiTrackModule_ProvideAntiFpRepositoryFactory}. */
final class AntiFpRepositoryHolder {
  static final AntiTrackModule_ProvideAntiFpRepositoryFactory INSTANCE = new AntiTrackModule_ProvideAntiFpRepositoryFactory();

  private AntiFpRepositoryHolder() {}
}
