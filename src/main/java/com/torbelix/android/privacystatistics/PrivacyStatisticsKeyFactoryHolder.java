package com.torbelix.android.privacystatistics;

/** Holds the one shared instance of the stateless {@link PrivacyStatisticsViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class PrivacyStatisticsKeyFactoryHolder {
  static final PrivacyStatisticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyStatisticsViewModel_HiltModules_KeyModule_ProvideFactory();

  private PrivacyStatisticsKeyFactoryHolder() {}
}
