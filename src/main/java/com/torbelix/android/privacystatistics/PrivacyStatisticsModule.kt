/*
 * Lets code outside Hilt injection get the singleton PrivacyStatisticsRepository through the
 * application's entry point, using App.getInstance() when no context is passed.
 */
package com.torbelix.android.privacystatistics

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

fun retrievePrivacyStatisticsRepository(
    @ApplicationContext appContext: Context = App.getInstance()
): PrivacyStatisticsRepository = EntryPointAccessors.fromApplication(
    appContext, PrivacyStatisticsRepositoryModule.PrivacyStatisticsEntryPoint::class.java
).privacyStatisticsRepository()
