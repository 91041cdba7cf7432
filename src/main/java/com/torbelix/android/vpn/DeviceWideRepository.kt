/*
 * Singleton contract for reading, observing and, through a suspending call, storing the
 * device-wide location id.
 */
package com.torbelix.android.vpn

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
interface DeviceWideRepository {

    val dwLocationId: Long

    val dwLocationIdFlow: Flow<Long?>

    suspend fun setDwLocationId(id: Long)
}
