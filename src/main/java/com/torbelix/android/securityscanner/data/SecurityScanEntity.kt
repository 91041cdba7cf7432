package com.torbelix.android.securityscanner.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import java.util.Comparator
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * This is the lite entity of each security scan result: represents issue by issue.
 *
 * NOTE: It *doesn't* have a reference field (like ID) or timestamp:
 *      @see SecurityScanHeaderEntity for more details.
 *
 */
@Entity(
    tableName = "security_scan",
    primaryKeys = ["active", "scan_type"]
)
/**
 * The composite key allows one row per scan type for each 'active' value; with the default 1 the
 * table holds at most one result per type.
 */
class SecurityScanEntity(
    @ColumnInfo(name = "scan_type") val scanType: ScanType,
    @ColumnInfo(name = "scan_result") var scanResult: ScanResult,
    @ColumnInfo(name = "active") val active: Long = 1     // XXX: Shall we keep history of this?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        //other entity
        val otherEntity = other as SecurityScanEntity
        // Equality includes the mutable scanResult, so changing it while the entity sits in a
        // hash-based collection changes its hash and loses it.
        return EqualsBuilder()
            .append(this.scanType, otherEntity.scanType)
            .append(this.scanResult, otherEntity.scanResult)
            .append(this.active, otherEntity.active)
            .isEquals
    }

    /**
     * Must hash the same fields equals compares; HashCodeBuilder requires both seeds to be odd.
     */
    override fun hashCode(): Int = HashCodeBuilder(17, 37)
        .append(this.scanType)
        .append(this.scanResult)
        .append(this.active)
        .toHashCode()


    // TODO: I18N!
    override fun toString(): String = "security scan of ${this.scanType} --> ${this.scanResult}"

    companion object {

        //special comparator
        //according to the order declared within the 'ScanType' enum
        val COMPARATOR: Comparator<SecurityScanEntity> = Comparator { scan1, scan2 ->
            when {
                // Nulls sort last: a null first argument compares greater. Example: ordinals 3 and
                // 1 give 2, so the first entity sorts after the second.
                scan1 === null || scan1.scanType == null -> 1
                scan2 === null || scan2.scanType == null -> -1
                else -> scan1.scanType.ordinal - scan2.scanType.ordinal
            }
        }

    }

}
