package com.torbelix.android.logic.firebase;

/** Holds the one instance of the stateless {@link AnalyticsHelperModule_ProvideRemoteConfigTrackerFactory}, created on first use. */
final class InstanceHolder {
  static final AnalyticsHelperModule_ProvideRemoteConfigTrackerFactory INSTANCE = new AnalyticsHelperModule_ProvideRemoteConfigTrackerFactory();

  private InstanceHolder() {
  }
}
