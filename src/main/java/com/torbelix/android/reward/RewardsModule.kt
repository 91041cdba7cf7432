/*
 * Binds both reward types in the singleton component, so every injection of RewardManager or
 * RewardsRepository gets one shared RewardManagerEmpty or RewardsRepositoryEmpty per application
 * component.
 */
package com.torbelix.android.reward

import com.torbelix.android.reward.repo.RewardsRepository
import com.torbelix.android.reward.repo.RewardsRepositoryEmpty
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object RewardsModule {

    @Singleton
    @Provides
    fun provideRewardsManager(): RewardManager {
        return RewardManagerEmpty()
    }

    @Singleton
    @Provides
    fun provideRewardsRepository(): RewardsRepository {
        return RewardsRepositoryEmpty()
    }
}
