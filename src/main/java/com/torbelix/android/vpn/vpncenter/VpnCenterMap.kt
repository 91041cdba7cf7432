/*
 * Converts vpn-center gRPC messages into app data. Locations become LocationAndMimics with their
 * mimics mapped, and mimics whose address fails to resolve are dropped. DNS messages become
 * DnsEntity, and certificate-authority strings pass through unchanged. The mappers are shared
 * instances in this object. LocationMapper calls MIMIC and passes the location id as the extra
 * that MimicMapper reads from extras[0].
 */
package com.torbelix.android.vpn.vpncenter

import com.torbelix.android.dns.data.DnsEntity
import com.torbelix.android.grpc.vpncenter.Dns
import com.torbelix.android.grpc.vpncenter.Location
import com.torbelix.android.grpc.vpncenter.Mimic
import com.torbelix.android.repo.data.ParcelableIPAddress
import com.torbelix.android.repo.entities.zone.LocationEntity
import com.torbelix.android.vpn.entities.FriskedMimic

import java.net.InetAddress
import java.net.UnknownHostException

object VpnCenterMap {

    val LOCATION = LocationMapper()
    val MIMIC = MimicMapper()
    val DNS = DnsMapper()
    /**
     * Identity mapper: each certificate-authority string is returned as received.
     */
    val CERTAUTHORITY = StringMapper()

    class LocationMapper
        : Mapper<com.torbelix.android.grpc.vpncenter.Location, LocationAndMimics> {
        override fun mapResult(
            source: com.torbelix.android.grpc.vpncenter.Location,
            vararg extras: Any?): LocationAndMimics {
            val location = LocationEntity(source.id, source.country, source.countryShort, source.city, source.countryFlag)
            // Each mimic's locationId comes from the location id passed as the extra.
            // filterNotNull drops the failed mimics, so the list may end up empty.
            val mimics = MIMIC.mapResult(source.mimicsList, source.id).filterNotNull()
            return LocationAndMimics(location, mimics)
        }
    }

    class DnsMapper
        : Mapper<com.torbelix.android.grpc.vpncenter.Dns, DnsEntity> {
        override fun mapResult(
            source: com.torbelix.android.grpc.vpncenter.Dns,
            vararg extras: Any?): DnsEntity {
            return DnsEntity(source.id, source.name, source.getTLSEnabled(), source.getIPv4List(), source.getIPv6List(), source.getTLSHostnameList())
        }
    }

    class MimicMapper
        : Mapper<com.torbelix.android.grpc.vpncenter.Mimic, FriskedMimic> {
        override fun mapResult(
            source: com.torbelix.android.grpc.vpncenter.Mimic,
            vararg extras: Any?): FriskedMimic? {
            // getByName parses a literal IP without a lookup but may resolve a hostname.
            // UnknownHostException is the only exception caught. extras[0] must be a Long location
            // id, otherwise the cast throws past this catch.
            return try {
                FriskedMimic(
                    source.id,
                    source.ipVersion,
                    ParcelableIPAddress.fromBinary(InetAddress.getByName(source.ipAddress).address),
                    source.port,
                    extras[0] as Long,
                    source.friskyPort,
                    source.friskyWeight)
            } catch (e: UnknownHostException) {
                // Unresolvable address: the mimic is skipped
                { e }
                null
            }
        }

        // Keeps the input order and size, with null at each failed position. Every element
        // receives the same extras.
        fun mapResult(
            source: List<com.torbelix.android.grpc.vpncenter.Mimic>,
            vararg extras: Any?): List<FriskedMimic?> {
            val results = mutableListOf<FriskedMimic?>()
            for (s in source) {
                results.add(mapResult(s, *extras))
            }
            return results
        }
    }

    class StringMapper
        : Mapper<String, String> {
        override fun mapResult(source: String, vararg extras: Any?): String {
            return source
        }
    }
}
