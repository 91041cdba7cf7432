/*
 * Singleton contract for finding the fastest location and mimic setup, giving them both as one-off
 * values and as flows. The mimic id lookup takes a location, a protocol and an IP version, and the
 * mimic setup lookup takes a location and a DNS id. The contract is backed by a
 * FastestVpnRepository.
 */
package com.torbelix.android.vpn

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
interface FastestManager {

    val locationId: Long

    fun getFastestLocationId(): Flow<Long?>
    fun getFastestOrFirstLocationId(): Long
    val fastestMimicId: Flow<Long?>

    fun getFastestMimicId(locationId: Long, protocol: Int, ipVersion: Int): Long

    fun getFastestMimic(locationId: Long, dnsId: Long): MimicSetup?

    fun isFastest(location: Location): Boolean
    val fastestVpnRepository: FastestVpnRepository

    companion object {

        const val FRISKY_WAIT_FOR_ALL = true
        const val FRISKY_TIMEOUT_MILLIS = 5000
    }
}
