package com.torbelix.android.repo;

/** Holds the one instance of the stateless {@link SecurityPresetDefaultsModule_ProvideRepoLatchFactory}, created on first use. */
final class RepoLatchFactoryHolder {
  static final SecurityPresetDefaultsModule_ProvideRepoLatchFactory INSTANCE = new SecurityPresetDefaultsModule_ProvideRepoLatchFactory();

  private RepoLatchFactoryHolder() {
  }
}
