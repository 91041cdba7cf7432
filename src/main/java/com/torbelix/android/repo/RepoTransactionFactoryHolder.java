package com.torbelix.android.repo;

/** Holds the one instance of the stateless {@link SecurityPresetDefaultsModule_ProvideRepoTransactionFactory}, created on first use. */
final class RepoTransactionFactoryHolder {
  static final SecurityPresetDefaultsModule_ProvideRepoTransactionFactory INSTANCE = new SecurityPresetDefaultsModule_ProvideRepoTransactionFactory();

  private RepoTransactionFactoryHolder() {
  }
}
