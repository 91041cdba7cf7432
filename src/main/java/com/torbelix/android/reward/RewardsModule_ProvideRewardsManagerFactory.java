/*
 * Supplies the RewardManager by delegating to the module's no-argument provideRewardsManager. The
 * singleton scope is only recorded as metadata here: each get() calls the module again.
 */
package com.torbelix.android.reward;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.reward.RewardsManagerFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RewardsModule_ProvideRewardsManagerFactory implements Factory<RewardManager> {
  @Override
  public RewardManager get() {
    return provideRewardsManager();
  }

  public static RewardsModule_ProvideRewardsManagerFactory create() {
    // The factory has no state, so one shared instance from the holder serves every caller.
    return RewardsManagerFactoryHolder.INSTANCE;
  }

  public static RewardManager provideRewardsManager() {
    return Preconditions.checkNotNullFromProvides(RewardsModule.INSTANCE.provideRewardsManager());
  }
}
