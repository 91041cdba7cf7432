/*
 * Groups one scan header with the scan entities Room loads by matching their active column to the
 * header's. Entities are sorted once, on construction. add replaces an entity of the same ScanType
 * instead of adding a second one. add, copy and get lock on the scans list itself, while the
 * counting and checking methods iterate over a snapshot copy. equals compares entities by
 * position, so order matters. copy builds a new header and list, so the result can change without
 * touching this one.
 */
package com.torbelix.android.securityscanner.model

import androidx.room.Embedded
import androidx.room.Relation
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.data.SecurityScanHeaderEntity
import com.torbelix.android.utils.TentaUtils
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder

class SecurityScan(
    @Embedded
    val header: SecurityScanHeaderEntity,

    @Relation(
        entity = SecurityScanEntity::class,
        parentColumn = "active",
        entityColumn = "active"
    )
    val scans: MutableList<SecurityScanEntity>
) {

    /**
     * Sorting gives lists built from the same entities the same order, which equals relies on
     * because it compares entities by position.
     */
    init {
        if (scans.isNotEmpty()) {
            scans.sortWith(SecurityScanEntity.COMPARATOR)
        }
    }

    /**
     * Replaces the first entity with the same scanType at its current position; otherwise it
     * appends to the end, so after an append the list may no longer be sorted.
     */
    fun add(scanEntity: SecurityScanEntity) {
        synchronized(scans) {
            val size = scans.size
            var i = 0
            while (i < size) {
                if (scans[i].scanType == scanEntity.scanType) {
                    scans[i] = scanEntity
                    return
                }
                i++
            }
            scans.add(scanEntity)
        }
    }

    fun copy(): SecurityScan {
        // Header fields are copied one by one into a new entity; only the fields listed here carry
        // over from the old header.
        val h = SecurityScanHeaderEntity(
            scanTime = header.scanTime,
            isAnalysing = header.isAnalysing,
            isAvAnalysing = header.isAvAnalysing,
            isIpScanValid = header.isIpScanValid,
            isp = header.isp,
            countryISO = header.countryISO,
            country = header.country,
            city = header.city,
            ipAddress = header.ipAddress
        )
        var scan: SecurityScan? = null
        synchronized(scans) {
            scan = SecurityScan(
                header = h,
                scans = ArrayList(this.scans)
            )
        }
        // scan is always assigned inside the synchronized block, so the !! cannot throw here.
        return scan!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other) return false
        if (this::class.java != other::class.java) return false

        val that = other as SecurityScan
        val builder = EqualsBuilder()
            .append(header, that.header)

        val size = scans.size
        builder.append(size, that.scans.size)

        // Entities are compared only when the sizes match; the size mismatch has already made the
        // result false, and this check avoids indexing past the end of the shorter list.
        if (size == that.scans.size) {
            var i = 0
            while (i < size) {
                builder.append(scans[i], that.scans[i])
                ++i
            }
        }
        return builder.isEquals
    }

    fun get(scanType: ScanType): SecurityScanEntity? {
        // The emptiness check runs before the lock is taken.
        if (scans.isEmpty()) return null
        synchronized(scans) {
            return scans.firstOrNull { it.scanType == scanType }
        }
    }

    /**
     * Counts entries whose result is ISSUE; for example, results ISSUE, PASSED, ISSUE give 2.
     */
    fun getIssueCount(): Int {
        if (scans.isEmpty()) return 0
        var count = 0
        ArrayList(scans).forEach {
            if (it.scanResult == ScanResult.ISSUE) count++
        }
        return count
    }

    fun hasIssues(): Boolean {
        if (scans.isEmpty()) return false
        ArrayList(scans).forEach {
            if (it.scanResult == ScanResult.ISSUE) return true
        }
        return false
    }

    /**
     * True when at least one entry PASSED, even if other entries have issues.
     */
    fun hasPassed(): Boolean {
        if (scans.isEmpty()) return false
        ArrayList(scans).forEach {
            if (it.scanResult == ScanResult.PASSED) return true
        }
        return false
    }

    /**
     * Hashes the header and the list as a whole, so two scans that are equal also get the same
     * hash.
     */
    override fun hashCode() = HashCodeBuilder(17, 37)
        .append(header)
        .append(scans)
        .toHashCode()


    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toString(): String {
        val array = TentaUtils.arrayToString(scans.map { it.toString() }.toTypedArray(), "\n")
        // Produces "scan", then a line like "has 2 issues [header]", then one line per entity.
        return "scan\nhas %s issues [%s]\n%s".format(getIssueCount(), header, array)
    }
}
