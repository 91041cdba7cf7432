package com.torbelix.android.vpn.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index

import com.torbelix.android.repo.data.ParcelableIPAddress
import com.torbelix.android.repo.entities.zone.LocationEntity
import com.torbelix.android.repo.main.entities.ATentaData

import java.util.Date

/**
 * Represents a Mimic VPN proxy located in the location
 * designated by [locationId].
 */
@Entity(
    tableName = "mimics",
    indices = [Index(value = ["location_id"])],
    foreignKeys = [ForeignKey(
        entity = LocationEntity::class,
        parentColumns = ["_id"],
        childColumns = ["location_id"],
        onDelete = ForeignKey.CASCADE)
    ],
    inheritSuperIndices = true)
/**
 * Removing a location cascades to its mimics; the location_id index keeps that and per-location
 * lookups from scanning the whole table.
 */
open class MimicEntity constructor(
    id: Long,
    state: Byte,
    creationTime: Date,

    /// Row id of the associated [com.torbelix.android.repo.entities.zone.LocationEntity].
    @ColumnInfo(name = "location_id")
    var locationId: Long,

    /// IP version of [ipAddress]
    @ColumnInfo(name = "ipversion")
    val ipVersion: Int,

    /** Port number this Mimic proxy listens */
    val port: Int,

    /// IP address of the Mimic proxy
    @ColumnInfo(name = "ipaddress")
    val ipAddress: ParcelableIPAddress,
) : ATentaData(id, state, creationTime) {
    /**
     * Room ignores this; it makes a new mimic with state 1, created now.
     */
    @Ignore
    constructor(
        id: Long,
        locationId: Long,
        ipVersion: Int,
        port: Int,
        ipAddress: ParcelableIPAddress): this(id,
            1,
            Date(),
            locationId, ipVersion, port, ipAddress)

    /**
     * Location 7, IPv4, port 443 prints as "7 ip4 " then the address and ":443".
     */
    override fun toString(): String {
        return "$locationId ip$ipVersion ${ipAddress.toAddr()}:$port"
    }
}
