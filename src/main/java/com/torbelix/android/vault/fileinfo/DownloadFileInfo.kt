/*
 * Holds one download entry, with fixed identity fields and mutable progress fields. Equality and
 * hashing use only id and status, so an entry whose status changes no longer equals its earlier
 * copy.
 */
package com.torbelix.android.vault.fileinfo

import com.torbelix.android.repo.data.IMetaFsOperation
import java.util.Date

class DownloadFileInfo(
    val id: Long,
    val logId: Long,
    val name: String,
    val path: String,
    val isLocal: Boolean,
    var finishTime: Date?,
    var size: Long,
    var status: IMetaFsOperation.Status,
    var percentage: Int
) {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false;
        }

        if (other !is DownloadFileInfo) {
            return false
        }

        val o: DownloadFileInfo = other

        // size, percentage and finishTime are ignored. For example, two entries with id 5 and the
        // same status, at 10% and 90%, compare equal.
        return (this.id == o.id) && (this.status == o.status)
    }

    /**
     * Mixes the fields equals compares, id and status, with a multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31*result + status.hashCode()

        return result
    }

    override fun toString(): String {
        // name and percentage are left out of this text.
        return "[" + id + " " + logId + " " + path + " " + isLocal + " " + finishTime +
                " " + size + " " + status + "]"
    }
}
