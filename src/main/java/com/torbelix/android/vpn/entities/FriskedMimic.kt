package com.torbelix.android.vpn.entities

import androidx.room.Ignore

import com.torbelix.android.repo.data.ParcelableIPAddress

/// [MimicEntity] with its frisky port and weight, which are not stored.
class FriskedMimic(
    id: Long,
    ipVersion: Int,
    ipAddress: ParcelableIPAddress,
    port: Int,
    locationId: Long,
    @field:Ignore
    val friskyPort: Int,
    @field:Ignore
    val friskyWeight: Double
) : MimicEntity(
    id,
    locationId,
    ipVersion,
    port,
    ipAddress
) {
    /**
     * The prefix marks frisked mimics in logs; the frisky port and weight are not printed.
     */
    override fun toString(): String {
        return "Frisked ${super.toString()}"
    }
}
