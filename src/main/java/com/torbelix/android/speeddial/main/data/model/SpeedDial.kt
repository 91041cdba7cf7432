/*
 * Carries one speed dial card as read from speeddial_view, which unions the user's speed_dial
 * rows, given a null impression_url, with active amp_tile rows, so isSponsored tells the two
 * apart. Instances can be flattened into a Parcel, where writeToParcel and the Parcel constructor
 * must keep the same field order. They can also be parsed from JSON through Moshi, with RFC 3339
 * dates. Cards are ordered by creation time, while equality and hashing use every column.
 */
package com.torbelix.android.speeddial.main.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.torbelix.android.repo.data.IModel
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.util.Date

/**
 * Model for SpeedDial cards. Hold values for every thing a SpeedDial card would need
 * to show its information.
 *
 * Read from a [DatabaseView] that joins the user's speed dials with the active sponsored tiles.
 */
@DatabaseView(
    viewName = "speeddial_view",
    value =
        "SELECT S._id, S.cr_time, S.name, S.click_url, null AS impression_url, S.favicon_id, S.image_url as favicon_url, FS.file_name as favicon_path "
                + "FROM speed_dial S LEFT OUTER JOIN favicons FS ON(S.favicon_id = FS._id) "
                + "UNION "
                + "SELECT * FROM ( "
                + "SELECT A._id, A.cr_time, A.name, A.click_url, A.impression_url, A.favicon_id, A.image_url as favicon_url, FA.file_name as favicon_path "
                + "FROM amp_tile A LEFT OUTER JOIN favicons FA ON(A.favicon_id = FA._id) "
                + "WHERE A.active = 1 ORDER BY A.cr_time DESC) Sponsored",
)
/**
 * favicon_url holds the row's image_url, and favicon_path comes from a left join on favicons, so
 * it is null when favicon_id matches no favicon row.
 */
class SpeedDial(
    @ColumnInfo(name = "_id") override val id: Long,
    @ColumnInfo(name = "cr_time", defaultValue = "0") val creationTime: Date,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "click_url") var url: String,
    @ColumnInfo(name = "impression_url") var impressionUrl: String?,
    @ColumnInfo(name = "favicon_id", defaultValue = "0") var faviconId: Long,
    @ColumnInfo(name = "favicon_url") var faviconUrl: String?,
    @ColumnInfo(name = "favicon_path") val faviconPath: String?
) : Comparable<SpeedDial?>, Parcelable, IModel {

    /**
     * Restores a speed dial written by [writeToParcel]; each nullable string is preceded
     * by a flag byte telling whether it is present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        Date(parcel.readLong()),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readByte() == 1.toByte()) parcel.readString() else null,
        parcel.readLong(),
        if (parcel.readByte() == 1.toByte()) parcel.readString() else null,
        if (parcel.readByte() == 1.toByte()) parcel.readString() else null
    )

    /**
     * Compare speed dial cards by creation time.
     */
    override fun compareTo(other: SpeedDial?): Int {
        // Returning -1 places every card before a null, so nulls sort last.
        if (other == null) return -1
        // The Long difference is reduced to its sign instead of being cast to Int, which could
        // overflow; 1000 ms minus 400 ms gives 600, returned as 1.
        val difference = creationTime.time - other.creationTime.time
        return if (difference == 0L) 0 else if (difference > 0) 1 else -1
    }

    override fun describeContents(): Int = 0

    /**
     * Every column takes part, so the same id with a changed favicon counts as a different value;
     * hashCode folds the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SpeedDial
        if (id != other.id) return false
        if (creationTime != other.creationTime) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (impressionUrl != other.impressionUrl) return false
        if (faviconId != other.faviconId) return false
        if (faviconUrl != other.faviconUrl) return false
        return faviconPath == other.faviconPath
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + creationTime.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (impressionUrl?.hashCode() ?: 0)
        result = 31 * result + faviconId.hashCode()
        result = 31 * result + (faviconUrl?.hashCode() ?: 0)
        result = 31 * result + (faviconPath?.hashCode() ?: 0)
        return result
    }

    /**
     * A speed dial is sponsored when it has a non-blank impression URL.
     */
    fun isSponsored(): Boolean = !impressionUrl.isNullOrBlank()

    override fun toString(): String {
        // F shows that a favicon file path is present, and - shows that it is not.
        val faviconTmp = if (faviconPath == null) "-" else "F"
        return "SpeedDial $id($faviconTmp [$url: $name]"
    }

    /**
     * Field order must mirror the Parcel constructor. Each nullable string is written as a flag
     * byte: 1 followed by the string, or 0 alone. A null impressionUrl writes just 0, which the
     * constructor reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(creationTime.time)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeByte((if (impressionUrl == null) 0 else 1).toByte())
        impressionUrl?.let { dest.writeString(it) }
        dest.writeLong(faviconId)
        dest.writeByte((if (faviconUrl == null) 0 else 1).toByte())
        faviconUrl?.let { dest.writeString(it) }
        dest.writeByte((if (faviconPath == null) 0 else 1).toByte())
        faviconPath?.let { dest.writeString(it) }
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<SpeedDial> {
        override fun createFromParcel(parcel: Parcel): SpeedDial = SpeedDial(parcel)

        override fun newArray(size: Int): Array<SpeedDial?> = arrayOfNulls(size)

        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(json: String?): SpeedDial? {
            // Null input returns null without parsing. Otherwise a new Moshi instance is built on
            // each call and reads dates as RFC 3339 strings; malformed JSON text raises an
            // IOException.
            return json?.let {
                Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                    .add(KotlinJsonAdapterFactory()).build().adapter(SpeedDial::class.java).fromJson(json)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        @Suppress("UNCHECKED_CAST")
        fun fromJsonArray(jsonArray: String?): List<SpeedDial>? {
            return jsonArray?.let {
                // The List<SpeedDial> type lets Moshi apply the SpeedDial adapter to each element,
                // and the result is cast unchecked.
                val type: ParameterizedType =
                    Types.newParameterizedType(List::class.java, SpeedDial::class.java)
                val adapter: JsonAdapter<*> = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                    .add(KotlinJsonAdapterFactory()).build().adapter<Any>(type)
                adapter.fromJson(jsonArray) as List<SpeedDial>?
            }
        }
    }
}
