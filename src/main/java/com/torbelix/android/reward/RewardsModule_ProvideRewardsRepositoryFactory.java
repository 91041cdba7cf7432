/*
 * Supplies the RewardsRepository by delegating to the module's provideRewardsRepository and
 * rejecting a null result. The factory needs no dependencies and is stateless, so create() returns
 * the holder's shared instance instead of a new object.
 */
package com.torbelix.android.reward;

import com.torbelix.android.reward.repo.RewardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.reward.RewardsRepositoryFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RewardsModule_ProvideRewardsRepositoryFactory implements Factory<RewardsRepository> {
  @Override
  public RewardsRepository get() {
    // Nothing is cached here: each call asks the module for a repository again.
    return provideRewardsRepository();
  }

  public static RewardsModule_ProvideRewardsRepositoryFactory create() {
    return RewardsRepositoryFactoryHolder.INSTANCE;
  }

  public static RewardsRepository provideRewardsRepository() {
    return Preconditions.checkNotNullFromProvides(RewardsModule.INSTANCE.provideRewardsRepository());
  }
}
