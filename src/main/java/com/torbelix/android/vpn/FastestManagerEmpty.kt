/*
 * Inert FastestManager in which every lookup returns 0L, null or false, and whose repository is
 * the equally inert FastestVpnRepositoryEmpty.
 */
package com.torbelix.android.vpn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

open class FastestManagerEmpty : FastestManager {

    override val fastestVpnRepository: FastestVpnRepository = FastestVpnRepositoryEmpty()
    /**
     * flowOf(null) emits a single null and then completes, so collectors receive one "no value"
     * result instead of waiting forever.
     */
    private val fastestLocationIdFlow: Flow<Long?> = flowOf(null)

    private val fastestMimicIdFlow: Flow<Long?> = flowOf(null)

    override fun getFastestMimicId(locationId: Long, protocol: Int, ipVersion: Int): Long {
        return 0L
    }

    override val fastestMimicId: Flow<Long?>
        get() = fastestMimicIdFlow

    override fun getFastestLocationId(): Flow<Long?> = fastestLocationIdFlow

    override fun getFastestMimic(locationId: Long, dnsId: Long): MimicSetup? {
        return null
    }

    /**
     * Returns 0L even though the name promises a fallback to the first location.
     */
    override fun getFastestOrFirstLocationId(): Long = 0L
    override val locationId: Long
        get() = 0L

    override fun isFastest(location: Location): Boolean {
        return false
    }
}
