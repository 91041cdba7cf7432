/*
 * Persisted store for the fastest mimic id, the fastest location id and a certificate authority
 * string. Each can be read directly and changed through a suspending setter, and both ids also
 * have flows that can be replaced.
 */
package com.torbelix.android.vpn

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
interface FastestVpnRepository {

    val fastestMimicId: Long?

    var fastestMimicIdFlow: Flow<Long?>

    val fastestLocationId: Long?

    var fastestLocationIdFlow: Flow<Long?>

    suspend fun setFastestLocationIdValue(value: Long?)

    suspend fun setFastestMimicIdValue(value: Long?)

    val certAuthority: String?

    suspend fun setCertAuthorityValue(value: String?)

    companion object {
        const val PREF_FASTEST_MIMIC_ID = "tenta.vpn.fastest.mimicid"
        const val PREF_FASTEST_LOC_ID = "tenta.vpn.fastest.locationid"
        const val PREF_CA = "tenta.ca"
    }
}
