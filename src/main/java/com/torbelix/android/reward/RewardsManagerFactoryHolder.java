package com.torbelix.android.reward;

/** Holds the one shared instance of the stateless {@link RewardsModule_ProvideRewardsManagerFactory}. */
final class RewardsManagerFactoryHolder {
  static final RewardsModule_ProvideRewardsManagerFactory INSTANCE = new RewardsModule_ProvideRewardsManagerFactory();

  private RewardsManagerFactoryHolder() {}
}
