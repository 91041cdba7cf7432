package com.torbelix.android.speeddial.main;

/** Holds the one shared instance of the stateless SpeedDialModule_ProvideSpeedDialManagerFactory. */
final class SpeedDialManagerFactoryHolder {
  static final SpeedDialModule_ProvideSpeedDialManagerFactory INSTANCE = new SpeedDialModule_ProvideSpeedDialManagerFactory();

  private SpeedDialManagerFactoryHolder() {}
}
