/*
 * Room-mapped VPN location row with an active state and checks for whether an id points to a
 * remote server. Equality and hashing cover only id and state, so two instances that differ only
 * in country, city or flag compare equal.
 */
package com.torbelix.android.vpn

import androidx.room.ColumnInfo
import com.torbelix.android.repo.data.IModel
import com.torbelix.android.repo.main.entities.IStatefulData
import java.util.Objects

class Location(
    @ColumnInfo(name = "_id")
    override var id: Long,
    @ColumnInfo(name = "country")
    var country: String,
    @ColumnInfo(name = "country_short")
    var countryShort: String,
    @ColumnInfo(name = "city")
    var city: String,
    @ColumnInfo(name = "flag")
    var flag: String,
    @ColumnInfo(name = "active", defaultValue = "1")
    @get:JvmName("stateValue") @set:JvmName("stateValue") var state: Byte = IStatefulData.ACTIVE
) : IModel, IStatefulData {
    /**
     * These satisfy IStatefulData, and the JvmName on state renames its own accessors to
     * stateValue so the two pairs do not clash on the JVM.
     */
    override fun getState(): Byte = state
    override fun setState(state: Byte) { this.state = state }

    val isActive: Boolean
        get() = state == IStatefulData.ACTIVE

    /**
     * Needs both a positive id and a non-empty city; for example, id 5 with city "" is invalid.
     */
    val isValid: Boolean
        get() = (id > 0) && city.isNotEmpty()

    /**
     * DEFAULT_LOCATION_ID itself and anything above it are never remote, even when valid.
     */
    val isRemote: Boolean
        get() = isValid && id < DEFAULT_LOCATION_ID

    /** Same id and state, as MimicSetup compares: a StateFlow then keeps a reloaded location instead of emitting it anew. */
    override fun equals(other: Any?) = this === other || (other is Location && id == other.id && state == other.state)

    /**
     * Uses the same two fields as equals, so equal objects hash alike.
     */
    override fun hashCode() = Objects.hash(id, state)

    /**
     * For example, an inactive row gives "Inactive-Location: 7 | DE  Berlin [Germany]".
     */
    override fun toString() = buildString {
        if (!isActive)
            append("Inactive-")
        append("Location: ").append(id).append(" | ")
        append(countryShort).append("  ").append(city).append(" [")
        append(country).append("]")
    }

    companion object {
        /**
         * Holds 2147483647 as a Long, and since it is a var, the remote bound can be changed at
         * runtime.
         */
        var DEFAULT_LOCATION_ID = Int.MAX_VALUE.toLong() // NOT USE int OVERFLOW HERE !!!!!

        /**
         * Unlike the isRemote property, this checks the id only; 1 and 2147483646 count as remote,
         * while 0 and 2147483647 do not.
         */
        fun isRemote(locationId: Long) = 1L <= locationId && locationId < DEFAULT_LOCATION_ID

    }

}
