package com.torbelix.android.securityscanner.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.torbelix.android.utils.TentaUtils
import java.util.Date
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * This is the entity *HEADER* of each security scan result: represents general basic data; including
 * IP data details.
 *
 * NOTE: It has no reference field (like ID); the 'active' field is its primary key.
 *
 */
@Entity(tableName = "security_scan_header")
class SecurityScanHeaderEntity(
    @ColumnInfo(name = "scan_time", defaultValue = "0")
    val scanTime: Date,

    @ColumnInfo(name = "analysing")
    var isAnalysing: Boolean,

    @ColumnInfo(name = "av_analysing", defaultValue = "0")
    var isAvAnalysing: Boolean,

    @ColumnInfo(name = "ip_scan_valid", defaultValue = "true")
    var isIpScanValid: Boolean,

    @ColumnInfo(name = "isp") var isp: String?,
    @ColumnInfo(name = "country_iso") var countryISO: String?,
    @ColumnInfo(name = "country") var country: String?,
    @ColumnInfo(name = "city") var city: String?,
    @ColumnInfo(name = "ip") var ipAddress: String?,
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "active")
    val active: Long = 1 // XXX: Shall we keep history of this?
) {

    @Ignore
    constructor(scanTime: Date) : this(
        scanTime = scanTime,
        isAnalysing = true,     //at the beginning of scanning is always true
        isAvAnalysing = false,
        isIpScanValid = false,
        isp = null,
        countryISO = null,
        country = null,
        city = null,
        ipAddress = null
    )

    /**
     * Only scanTime and active are compared, so headers of one scan stay equal while progress
     * flags and IP data change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        //other entity
        val otherHeaderEntity = other as SecurityScanHeaderEntity
        return EqualsBuilder()
            .append(this.scanTime, otherHeaderEntity.scanTime)
            .append(this.active, otherHeaderEntity.active)
            .isEquals
    }

    /**
     * Must hash exactly the fields equals compares.
     */
    override fun hashCode(): Int = HashCodeBuilder(17, 37)
        .append(this.scanTime)
        .append(this.active)
        .toHashCode()


    /**
     * Example: a header with isIpScanValid false prints "... (invalid IP results)", and with it
     * true "(valid IP results)".
     */
    override fun toString(): String = "security scan header on " +
            TentaUtils.DF_API_TIMESTAMP.format(this.scanTime) +
            " (" + (if (isIpScanValid) "" else "in") + "valid IP results)"

}
