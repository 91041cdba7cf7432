package com.torbelix.android.antitrack;

/** Holds the one shared instance of the stateless {@link AntiTrackModule_ProvideAntiTrackManagerFactory}. */
final class AntiTrackManagerHolder {
  static final AntiTrackModule_ProvideAntiTrackManagerFactory INSTANCE = new AntiTrackModule_ProvideAntiTrackManagerFactory();

  private AntiTrackManagerHolder() {}
}
