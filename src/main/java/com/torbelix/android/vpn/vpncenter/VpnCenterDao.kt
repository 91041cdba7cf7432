package com.torbelix.android.vpn.vpncenter

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.torbelix.android.repo.entities.zone.LocationEntity
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.MimicSetup
import com.torbelix.android.vpn.entities.MimicEntity

import kotlinx.coroutines.flow.Flow

/**
 * DAO for VPN locations and mimics.
 */
@Dao
abstract class VpnCenterDao {

    /// Sets the active [state] of location [id]
    @Transaction
    @Query("UPDATE locations SET active = :state WHERE _id = :id")
    abstract fun activateLocation(id: Long, state: Byte)

    //* Loads all remote [Location]s except [local]
    @Query("SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id <> :local")
    abstract fun loadAllRemotes(local: Long): Flow<List<Location>>

    //* Gets all remote [Location]s except [local]
    @Query("SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id <> :local")
    abstract fun getAllRemotes(local: Long): List<Location>

    /// Counts all [locations]
    @Query("SELECT COUNT(DISTINCT _id) FROM locations")
    abstract fun countLocations(): Int

    /// Counts ACTIVE [locations]
    @Query("SELECT COUNT(DISTINCT _id) FROM locations WHERE active = 1")
    abstract fun countActiveLocations(): Int

    /// Loads [Location] table for [id]
    @Query("SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id = :id")
    abstract fun loadLocation(id: Long): Flow<Location?>

    /// Gets [Location] for [id]
    @Query("SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id = :id")
    abstract fun getLocation(id: Long): Location?

    /** Loads the [MimicSetup] for mimic [id] joined with its location.
     * [dnsId] points to [com.torbelix.android.dns.data.DnsEntity]
     */
    @Query("""
        SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active,
        L._id as l__id, L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag as l_flag, L.active as l_active,
        D._id as d__id, D.name as d_name, D.tls_enabled as d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, hostname_2 as d_hostname_2, hostname_3 as d_hostname_3, D.active as d_active
        FROM mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses D ON (D._id = :dnsId) WHERE M._id = :id
    """)
    /**
     * Both joins are outer, so a mimic still comes back when its location or the dnsId row is
     * missing, with those columns null. The DNS row is chosen by dnsId alone, not through the
     * mimic. Emits null when no mimic has this id, and emits again whenever a queried table
     * changes.
     */
    abstract fun loadMimic(id: Long, dnsId: Long): Flow<MimicSetup?>

    /** Gets the [MimicSetup] for mimic [id] joined with its location.
     * [dnsId] points to [com.torbelix.android.dns.data.DnsEntity]
     */
    @Query("""
        SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active,
        L._id as l__id, L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag as l_flag, L.active as l_active,
        D._id as d__id, D.name as d_name, D.tls_enabled as d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, hostname_2 as d_hostname_2, hostname_3 as d_hostname_3, D.active as d_active
        FROM mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses D ON (D._id = :dnsId) WHERE M._id = :id
    """)
    /**
     * One-shot, blocking form of loadMimic with the same joins and null cases; keep it off the
     * main thread.
     */
    abstract fun getMimic(id: Long, dnsId: Long): MimicSetup?

    /** Gets the first IPv4 [MimicSetup] of [locationId] joined with its location.
     * [dnsId] points to [com.torbelix.android.dns.data.DnsEntity]
     */
    @Query("""
        SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active,
        L._id as l__id, L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag as l_flag, L.active as l_active,
        D._id as d__id, D.name as d_name, D.tls_enabled as d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, hostname_2 as d_hostname_2, hostname_3 as d_hostname_3, D.active as d_active
        FROM mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses D ON (D._id = :dnsId) WHERE L._id = :locationId AND M.ipversion = 4 LIMIT 1
    """)
    /**
     * Filtering on L._id drops mimics without a location, so the outer join acts as an inner one
     * here. Without ORDER BY, which IPv4 mimic is picked is left to SQLite. Returns null when the
     * location has no IPv4 mimic.
     */
    abstract fun getFirstMimic(locationId: Long, dnsId: Long): MimicSetup?

    /// Gets _id of the mimic, if existing, whose hex address is [ipAddress]
    @Query("SELECT _id FROM mimics WHERE hex(ipaddress) = :ipAddress")
    abstract fun getFittingMimicId(ipAddress: String?): Long?

    /// Gets Min _id from [locations]
    @Query("SELECT MIN(_id) FROM locations")
    abstract fun getFirstLocationId(): Long?

    /**
     * Inserts a list of [LocationEntity]s.
     */
    @Transaction
    @Upsert
    abstract fun insertLocations(locations: List<LocationEntity>) : List<Long>

    /**
     * Inserts a list of [MimicEntity]s.
     */
    @Transaction
    @Upsert
    abstract fun insertMimic(mimics: List<MimicEntity>) : List<Long>

    /**
     * Returns the number of rows changed, which is every location row, including ones already
     * inactive.
     */
    @Query("UPDATE locations SET active = 0")
    @Transaction
    abstract fun deactivateAllLocations() : Int
}
