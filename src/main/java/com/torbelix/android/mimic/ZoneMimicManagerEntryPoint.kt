package com.torbelix.android.mimic

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** [ZoneMimicManager] entry point, for code that Hilt does not inject. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ZoneMimicManagerEntryPoint {
  fun zoneMimicManager(): ZoneMimicManager
}

/**
 * Retrieves [ZoneMimicManager] instance.
 *
 * @param appContext to use for entry point pick.
 * @return [ZoneMimicManager] instance.
 */
fun retrieveZoneMimicManager(@ApplicationContext appContext: Context = App.instance) =
    EntryPointAccessors.fromApplication(
            appContext,
            ZoneMimicManagerEntryPoint::class.java,
        )
        .zoneMimicManager()
