package com.torbelix.android.reward;

/** Holds the one shared instance of the stateless {@link RewardsModule_ProvideRewardsRepositoryFactory}. */
final class RewardsRepositoryFactoryHolder {
  static final RewardsModule_ProvideRewardsRepositoryFactory INSTANCE = new RewardsModule_ProvideRewardsRepositoryFactory();

  private RewardsRepositoryFactoryHolder() {}
}
