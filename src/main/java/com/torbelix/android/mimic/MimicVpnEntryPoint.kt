package com.torbelix.android.mimic

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * [MimicVpnRepository] entry point, used to retrieve the repository where Hilt injection is not
 * available.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MimicVpnEntryPoint {
  /** Returns [MimicVpnRepository] instance. */
  fun mimicVpnRepository(): MimicVpnRepository
}

/**
 * Retrieves [MimicVpnRepository] instance.
 *
 * @param appContext to use for entry point pick.
 * @return [MimicVpnRepository] instance.
 */
fun retrieveMimicVpnRepository(
    @ApplicationContext appContext: Context = App.instance,
): MimicVpnRepository =
    EntryPointAccessors.fromApplication(
            appContext,
            MimicVpnEntryPoint::class.java,
        )
        .mimicVpnRepository()
