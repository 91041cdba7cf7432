package com.torbelix.android.antitrack;

/** Holds the one shared instance of the stateless {@link AntiTrackModule_ProvideAntiFpManagerFactory}. */
final class AntiFpManagerHolder {
  static final AntiTrackModule_ProvideAntiFpManagerFactory INSTANCE = new AntiTrackModule_ProvideAntiFpManagerFactory();

  private AntiFpManagerHolder() {}
}
