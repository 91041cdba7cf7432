/*
 * Room entity for the dnses table that stores a DNS server as a name, three fixed columns each for
 * IPv4, IPv6 and host names, and a TLS flag. The id, state and creation time go to the ATentaData
 * base.
 */
package com.torbelix.android.dns.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.torbelix.android.repo.main.entities.ATentaData
import java.util.Date

@Entity(tableName = "dnses", inheritSuperIndices = true)
class DnsEntity (
    id: Long,
    state: Byte,
    creationTime: Date,
    @ColumnInfo(name = "name") val name: String,
    // IPv4 addresses
    @ColumnInfo(name = "ipv4_1") val ipv4_1: String?,
    @ColumnInfo(name = "ipv4_2") val ipv4_2: String?,
    @ColumnInfo(name = "ipv4_3") val ipv4_3: String?,
    // IPv6 addresses
    @ColumnInfo(name = "ipv6_1") val ipv6_1: String?,
    @ColumnInfo(name = "ipv6_2") val ipv6_2: String?,
    @ColumnInfo(name = "ipv6_3") val ipv6_3: String?,
    // Host names
    @ColumnInfo(name = "hostname_1") val hostname_1: String?,
    @ColumnInfo(name = "hostname_2") val hostname_2: String?,
    @ColumnInfo(name = "hostname_3") val hostname_3: String?,
    // Does it support TLS?
    @ColumnInfo(name = "tls_enabled") val isTlsEnabled: Boolean
) : ATentaData(id, state, creationTime) {

    /**
     * Room ignores this constructor and builds rows through the primary one. This constructor sets
     * state to 1 and creation time to now, and keeps only the first three entries of each list.
     * Missing slots become null, so an ip4 of [a] gives ipv4_1 = a with ipv4_2 and ipv4_3 null.
     */
    @Ignore
    constructor(
        id: Long,
        name: String,
        isTlsEnabled: Boolean,
        ip4: List<String>,
        ip6: List<String>,
        hosts: List<String>
    ) : this(
        id, 1, Date(), name,
        ip4.getOrNull(0),
        ip4.getOrNull(1),
        ip4.getOrNull(2),

        ip6.getOrNull(0),
        ip6.getOrNull(1),
        ip6.getOrNull(2),

        hosts.getOrNull(0),
        hosts.getOrNull(1),
        hosts.getOrNull(2),

        isTlsEnabled
    )

    /**
     * Null columns print as null, and a row without TLS reads NOT secure.
     */
    override fun toString() =
        "DNS $id ($name) ${if (isTlsEnabled) "TLS" else "NOT secure"} " +
                "IPv4[$ipv4_1, $ipv4_2, $ipv4_3] IPv6[$ipv6_1 $ipv6_2 $ipv6_3] " +
                "hosts[$hostname_1, $hostname_2, $hostname_3]"
}
