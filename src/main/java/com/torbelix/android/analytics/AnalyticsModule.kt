package com.torbelix.android.analytics

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

// Looks up the AnalyticsManager through its Hilt entry point.
@JvmOverloads fun retrieveAnalyticsManager(@ApplicationContext appContext : Context = App.instance): AnalyticsManager {
    // fromApplication resolves the application from appContext, so any Context of this app works.
    return EntryPointAccessors.fromApplication(appContext, AnalyticsModule.AnalyticsEntryPoint::class.java).analyticsManager()
}
