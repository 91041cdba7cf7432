/*
 * Holds one DNS entry with up to three IPv4, IPv6 and hostname slots, mapped to Room columns and
 * parcelable. The init block copies the non-null, non-blank slots, in slot order, into in-memory
 * lists. addresses and isValid read only those lists. The lists are neither stored nor parceled,
 * and they are filled only at construction, so changing a slot field afterwards does not update
 * them.
 */
package com.torbelix.android.dns.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class DnsImpl(
    @ColumnInfo(name = "_id")
    override val id: Long = 0L,

    @ColumnInfo(name = "name")
    override var name: String,

    @ColumnInfo(name = "ipv4_1")
    override var ipv4_1: String? = null,

    @ColumnInfo(name = "ipv4_2")
    override var ipv4_2: String? = null,

    @ColumnInfo(name = "ipv4_3")
    override var ipv4_3: String? = null,

    @ColumnInfo(name = "ipv6_1")
    override var ipv6_1: String? = null,

    @ColumnInfo(name = "ipv6_2")
    override var ipv6_2: String? = null,

    @ColumnInfo(name = "ipv6_3")
    override var ipv6_3: String? = null,

    @ColumnInfo(name = "hostname_1")
    override var hostname_1: String? = null,

    @ColumnInfo(name = "hostname_2")
    override var hostname_2: String? = null,

    @ColumnInfo(name = "hostname_3")
    override var hostname_3: String? = null,

    @ColumnInfo(name = "tls_enabled")
    override var isTlsEnabled: Boolean = true,

    @ColumnInfo(name = "active")
    override var active: Int? = 1,
) : Dns, Parcelable {

    // ip address lists, for easy usage in code; flagged with @Ignore so room doesn't try to persist them
    @Ignore
    @IgnoredOnParcel
    override val ip4Addresses: MutableList<String> = ArrayList<String>()

    @Ignore
    @IgnoredOnParcel
    override val ip6Addresses: MutableList<String> = ArrayList<String>()

    @Ignore
    @IgnoredOnParcel
    override val hostNames: MutableList<String> = ArrayList<String>()

    // Public

    override val addresses: List<String>
        get() = ArrayList<String>(ip4Addresses).apply { addAll(ip6Addresses) }

    /**
     * Uses the same above-99 threshold that marks custom ids in the repository.
     */
    override val isCustom get() = id > 99L

    /**
     * One IPv4 address with TLS on and no hostname gives false; the same entry with TLS off gives
     * true.
     */
    override val isValid: Boolean get() {
        return (ip4Addresses.isNotEmpty() || ip6Addresses.isNotEmpty()) &&
                (!isTlsEnabled || hostNames.isNotEmpty())
    }

    override fun toString(): String {
        val tlsString = if (isTlsEnabled) "TLS" else "NOT secure"
        val sb = StringBuilder()
        // Prints the raw slot fields, so a null slot shows as "null" rather than being filtered
        // out.
        sb.append("DNS $id ($name) $tlsString IPv4[$ipv4_1, $ipv4_2, $ipv4_3] IPv6[$ipv6_1 $ipv6_2 $ipv6_3] hosts[$hostname_1, $hostname_2, $hostname_3]")
        return sb.toString()
    }

    init {
        listOfNotNull(ipv4_1, ipv4_2, ipv4_3).forEach { ipv4 ->
            if (ipv4.isNotBlank()) {
                ip4Addresses.add(ipv4)
            }
        }
        listOfNotNull(ipv6_1, ipv6_2, ipv6_3).forEach { ipv6 ->
            if (ipv6.isNotBlank()) {
                ip6Addresses.add(ipv6)
            }
        }
        listOfNotNull(hostname_1, hostname_2, hostname_3).forEach { name ->
            if (name.isNotBlank()) {
                hostNames.add(name)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0
}
