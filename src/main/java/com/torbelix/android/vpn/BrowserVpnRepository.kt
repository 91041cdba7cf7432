/*
 * Contract for reading, observing and, through a suspending call, storing the browser VPN location
 * id.
 */
package com.torbelix.android.vpn

import kotlinx.coroutines.flow.Flow

interface BrowserVpnRepository {

    val browserVpnLocationId: Long

    val browserVpnLocationIdFlow: Flow<Long?>

    suspend fun setBrowserVpnLocationId(id: Long)
}
