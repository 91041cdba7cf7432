package com.torbelix.android.amp;

/** Holds the one shared instance of the stateless {@link AmpModule_ProvideAmpMangerFactory}. */
final class WorkManagerProvider {
  static final AmpModule_ProvideAmpMangerFactory INSTANCE = new AmpModule_ProvideAmpMangerFactory();

  private WorkManagerProvider() {}
}
