/*
 * One location row paired with the frisked mimics that VpnCenterMap.LOCATION mapped for it.
 */
package com.torbelix.android.vpn.vpncenter

import com.torbelix.android.repo.entities.zone.LocationEntity
import com.torbelix.android.vpn.entities.FriskedMimic

data class LocationAndMimics (
    val location: LocationEntity,
    val mimics: List<FriskedMimic>)
