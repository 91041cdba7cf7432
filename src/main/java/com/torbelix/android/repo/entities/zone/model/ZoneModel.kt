/*
 * Maps rows of zones_view into a parcelable zone model. The view left-joins each active zone with
 * its active tabs, so zones without active tabs still appear, with a tab_count of 0. The model
 * extends Zone with an active-state byte and the latest tab access time, and adds both to equality
 * and hashing. Its display name is the custom name only for a CUSTOM preset with a non-blank name.
 * Parceling writes and reads the fields in one fixed order, and blank() builds a default SECURE
 * zone.
 */
package com.torbelix.android.repo.entities.zone.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Ignore
import com.torbelix.android.repo.main.entities.IStatefulData
import java.util.Locale
import java.util.Objects
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.apache.commons.lang3.StringUtils

/**
 * Security Zone model
 *
 * Contains the security zone parameters as well as IDs of the related parameterized entities
 */
@DatabaseView(viewName = "zones_view"
        , value = "SELECT Z._id, Z.active, Z.name, Z.dntrack, Z.delete_tabs, Z.preset_id, Z.cr_time, count(T._id) as tab_count, max(T.lastaccess) as lastaccess FROM zones Z LEFT OUTER JOIN tabs T ON (T.zone_id = Z._id  AND T.active = 1) WHERE Z.active = 1 GROUP BY Z._id")
class ZoneModel : Zone, IStatefulData, Parcelable {
    override fun getState(): Byte = state
    override fun setState(state: Byte) { this.state = state }
    /**
     * The stateValue JVM names keep this property's accessors from clashing with the getState and
     * setState methods above, which serve IStatefulData.
     */
    @ColumnInfo(name = "active", defaultValue = "1")
    @get:JvmName("stateValue") @set:JvmName("stateValue") var state: Byte = 1
    /** Latest access time among the zone's active tabs.  */
    @ColumnInfo(name = "lastaccess")
    var lastAccessTime: Long = 0

    constructor(id: Long, name: String, isDoNotTrack: Boolean, isDeleteTabs: Boolean, presetId: Int, tabCount: Int, lastAccessTime: Long) : super(id, name, isDoNotTrack, isDeleteTabs, presetId, tabCount) {
        this.lastAccessTime = lastAccessTime
    }

    /** Direct duplication from the provided one  */
    @Ignore
    constructor(zone: ZoneModel) : this(zone.id, zone.name, zone.isDoNotTrack, zone.isDeleteTabs, zone.presetId, zone.tabCount, zone.lastAccessTime) {}

    /**
     * Returns the name that should be displayed for this zone. If it has custom mode and it's not blank,
     * then return the name, otherwise return the localized preset name.
     * @param context a [Context]
     * @param customModeAvailable Not used
     * @return The zone's display name.
     */
    fun getDisplayName(context: Context, customModeAvailable: Boolean =  false): String {
        val displayName: String
        val preset = preset
        // Example: CUSTOM with name "Work" shows "Work". CUSTOM with a blank name, or any other
        // preset, shows the preset's localized string resource.
        if (preset == ZoneSecurityPreset.CUSTOM && StringUtils.isNotBlank(name)) {
            displayName = name
        } else {
            displayName = context.getString(preset.presetName)
        }
        return displayName
    }

    /**
     * Gives an empty name, the SECURE preset and zero tabs, but leaves both flags false; blank()
     * then copies the flags from the preset.
     */
    @Ignore
    constructor() : super(0L, StringUtils.EMPTY, false, false, ZoneSecurityPreset.SECURE.id, 0) {
        lastAccessTime = 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Checks ZoneModel's exact class before the parent comparison, so models of different
        // classes never compare equal.
        if (obj == null || ZoneModel::class.java != obj.javaClass) {
            return false
        }
        if (!super.equals(obj)) {
            return false
        }
        val zone = obj as ZoneModel
        // Two models that differ only in state or latest tab access time are unequal.
        return state == zone.state && lastAccessTime == zone.lastAccessTime
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), state, lastAccessTime)
    }

    override fun toString(): String {
        return String.format(Locale.US, "[%s %d (%s)]", "ZoneModel", id, name)
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field. A null name throws here through the non-null assertion.
     */
    private constructor(`in`: Parcel) : super(`in`.readLong(), `in`.readString()!!, `in`.readByte().toInt() != 0, `in`.readByte().toInt() != 0, `in`.readInt(), `in`.readInt()) {
        state = `in`.readByte()
        lastAccessTime = `in`.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // Each flag is written as a 1 or 0 byte, and any nonzero byte reads back as true.
        dest.writeByte((if (isDoNotTrack) 1 else 0).toByte())
        dest.writeByte((if (isDeleteTabs) 1 else 0).toByte())
        dest.writeInt(presetId)
        dest.writeInt(tabCount)
        dest.writeByte(state)
        dest.writeLong(lastAccessTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneModel?> = object : Parcelable.Creator<ZoneModel?> {
            override fun createFromParcel(`in`: Parcel): ZoneModel? {
                var mod: ZoneModel?
                try {
                    mod = ZoneModel(`in`)
                } catch (ignore: Exception) {
                    // An exception while reading, such as a null name, yields null instead of
                    // propagating, which is why the creator produces nullable models.
                    mod = null
                }
                return mod
            }

            override fun newArray(size: Int): Array<ZoneModel?> {
                return arrayOfNulls(size)
            }
        }

        /** Creates new one containing zone defaults  */
        @JvmStatic
        fun blank(): ZoneModel {
            val blank = ZoneModel()
            // Copies the SECURE preset's flag values onto the default model, whose preset ID is
            // already SECURE from the no-arg constructor.
            blank.isDoNotTrack = ZoneSecurityPreset.SECURE.doNotTrack
            blank.isDeleteTabs = ZoneSecurityPreset.SECURE.deleteTabs
            return blank
        }
    }
}
