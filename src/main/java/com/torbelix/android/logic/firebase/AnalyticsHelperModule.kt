/*
 * Supplies three singleton bindings to the Hilt application graph: two qualified analytics strings
 * and a RemoteConfigTracker. Both strings fall back to an empty string when their source gives
 * null, so consumers always get a non-null value that stays fixed for the process.
 */
package com.torbelix.android.logic.firebase

import com.torbelix.android.analytics.AnalyticsSelector
import com.torbelix.android.analytics.AnalyticsUserId
import com.torbelix.android.analytics.RemoteConfigTracker
import com.torbelix.android.repo.main.InstallationId
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsHelperModule {

    @AnalyticsSelector
    @Singleton
    @Provides
    fun provideAnalyticsSelector(@InstallationId installationId: String?): String =
        installationId ?: ""

    @AnalyticsUserId
    @Singleton
    @Provides
    fun provideAnalyticsUserId(globalPropsRepository: GlobalPropsRepository): String =
        globalPropsRepository.getTrackingInstallationId() ?: ""

    @Singleton
    @Provides
    fun provideRemoteConfigTracker(): RemoteConfigTracker = RemoteConfigTrackerImpl()
}
