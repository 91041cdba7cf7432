/*
 * Inert repository whose id getters return 0L instead of null and whose suspending setters discard
 * their argument.
 */
package com.torbelix.android.vpn

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Singleton
class FastestVpnRepositoryEmpty : FastestVpnRepository {

    override val fastestMimicId: Long
        get() = 0L

    override var fastestMimicIdFlow: Flow<Long?> = flowOf(null)

    override suspend fun setFastestMimicIdValue(value: Long?) {
    }

    override val fastestLocationId: Long
        get() = 0L

    override var fastestLocationIdFlow: Flow<Long?> = flowOf(null)

    override suspend fun setFastestLocationIdValue(value: Long?) {
    }

    /**
     * Only a direct assignment changes this value, because setCertAuthorityValue leaves it alone,
     * so it stays null otherwise.
     */
    override var certAuthority: String? = null

    override suspend fun setCertAuthorityValue(value: String?) {
    }
}
