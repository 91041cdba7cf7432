/*
 * Builds one AnalyticsManagerImpl for Hilt's SingletonComponent and exposes it through an entry
 * point, so code that is not injected reaches the same instance via retrieveAnalyticsManager.
 */
package com.torbelix.android.analytics

import android.content.Context
import com.avast.android.core.app.AppSetup
import com.torbelix.android.utils.App
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

// Looks up the AnalyticsManager through its Hilt entry point.
@JvmOverloads fun retrieveAnalyticsManager(@ApplicationContext appContext : Context = App.instance): AnalyticsManager {
    // EntryPointAccessors.fromApplication resolves the application's singleton component from the
    // context; @JvmOverloads gives Java callers a no-argument overload that uses App.instance.
    return EntryPointAccessors.fromApplication(appContext, AnalyticsModule.AnalyticsEntryPoint::class.java).analyticsManager()
}

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Singleton
    @Provides
    fun provideAnalyticsManager(
        @ApplicationContext context: Context,
        appSetup: AppSetup,
        @AnalyticsSelector selector: String,
        @AnalyticsUserId userId: String,
        remoteConfigTracker: RemoteConfigTracker
    ): AnalyticsManager = AnalyticsManagerImpl(context, appSetup, selector, userId, remoteConfigTracker)

    /**
     * Hilt implements this interface on the singleton component, which lets the top-level function
     * fetch the manager.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AnalyticsEntryPoint {
        fun analyticsManager(): AnalyticsManager
    }
}
