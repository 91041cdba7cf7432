/*
 * Room-mapped mimic server row holding IP version, address and port. It embeds a Location under l_
 * columns and an optional DnsImpl under d_ columns. Like Location, it compares equal by id and
 * state only.
 */
package com.torbelix.android.vpn

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.dns.model.DnsImpl
import com.torbelix.android.repo.data.IModel
import com.torbelix.android.repo.data.ParcelableIPAddress
import com.torbelix.android.repo.main.entities.IStatefulData
import java.util.Objects

class MimicSetup(
    @ColumnInfo(name = "_id")
    override var id: Long,
    @ColumnInfo(name = "ipversion")
    val ipVersion: Int,
    @ColumnInfo(name = "ipaddress", typeAffinity = ColumnInfo.BLOB)
    val ipAddress: ParcelableIPAddress,
    @ColumnInfo(name = "port")
    val port: Int,
    @Embedded(prefix = "l_")
    var location: Location,
    @Embedded(prefix = "d_")
    private var _dns: DnsImpl?,
    @ColumnInfo(name = "active", defaultValue = "1")
    @get:JvmName("stateValue") @set:JvmName("stateValue") var state: Byte = 1

) : IModel, IStatefulData {
    override fun getState(): Byte = state
    override fun setState(state: Byte) { this.state = state }


    /**
     * Exposes the stored DnsImpl only through the Dns type, keeping the backing property private.
     */
    val dns: Dns?
        get() = _dns

    val locationId: Long
        get() = location.id

    fun getIpAndPort(): String {
        return ipAddress.toAddr().hostAddress!! + ':' + port
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MimicSetup) return false
        // Address, port, location and DNS are ignored, matching Location.equals.
        return (id == other.id && state == other.state)
    }

    override fun hashCode(): Int = Objects.hash(id, state)

    override fun toString() = "ip${ipVersion} ${ipAddress.toAddr()}:${port} on $location | $dns"


}
