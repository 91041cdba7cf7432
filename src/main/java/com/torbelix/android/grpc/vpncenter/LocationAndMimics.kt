package com.torbelix.android.grpc.vpncenter

import com.torbelix.android.repo.main.entities.FriskedMimic
import com.torbelix.android.repo.main.entities.LocationEntity

/** A location with its mimics, as VpnCenterMap reads them from one protobuf Location. */
data class LocationAndMimics(
    val location: LocationEntity,
    val mimics: List<FriskedMimic>)
