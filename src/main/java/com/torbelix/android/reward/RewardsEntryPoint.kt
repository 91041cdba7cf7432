/*
 * Lets code outside Hilt injection reach the singleton RewardManager and RewardsRepository: the
 * entry point is installed in SingletonComponent, and each retrieve function looks it up from the
 * application context and returns the bound instance.
 */
package com.torbelix.android.reward

import android.content.Context
import com.torbelix.android.reward.repo.RewardsRepository
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@EntryPoint
interface RewardsEntryPoint {

    fun rewardsManager(): RewardManager

    fun rewardsRepository(): RewardsRepository

}

/**
 * The default App.getInstance() lets callers omit a Context; fromApplication resolves the
 * singleton component from that application.
 */
fun retrieveRewardsManager(
    @ApplicationContext appContext: Context = App.getInstance()
): RewardManager {
    return EntryPointAccessors
        .fromApplication(appContext, RewardsEntryPoint::class.java)
        .rewardsManager()
}

fun retrieveRewardsRepository(
    @ApplicationContext appContext: Context = App.getInstance()
): RewardsRepository {
    return EntryPointAccessors
        .fromApplication(appContext, RewardsEntryPoint::class.java)
        .rewardsRepository()
}
