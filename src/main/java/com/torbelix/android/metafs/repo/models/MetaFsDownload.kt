package com.torbelix.android.metafs.repo.models

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded

import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.repo.data.IModel

import java.io.File
import java.util.Date

/**
 * Model class for download entries, read from the `downloads_view` database view
 *
 * @property downloadTime The initial (creation) time of this download
 * @property log The source [MetaFsLog] entry related to this download
 *
 * @see MetaFsLog
 * @see MetaFsDownloadEntity
 */
@DatabaseView(
    value = "SELECT D._id, D.cr_time as download_time, D.url, D.cookie, D.zone_id, D.origin, D.total_size, D.validator, D.active, L._id as l__id, L.file_name as l_file_name, L.file_path as l_file_path, L.local as l_local, L.file_size as l_file_size, L.operation_status as l_operation_status, L.operation_type as l_operation_type, L.cr_time as l_log_time FROM metafs_logs L INNER JOIN metafs_downloads D ON D._id = L._id",
    viewName = "downloads_view")
/**
 * Room fills this from downloads_view. Because of the join, id always equals log.id for rows read
 * from the database. The view also selects D.active, which no field here maps.
 */
class MetaFsDownload : IModel, Parcelable {

    @ColumnInfo(name = "_id")               override val id: Long
    /**
     * Defaults to the epoch until it is set from the database, the constructor or a Parcel.
     */
    @ColumnInfo(name = "download_time")     var downloadTime: Date = Date(0L)
        private set
    @ColumnInfo(name = "url")               var url: String
    @ColumnInfo(name = "cookie")            var cookie: String?
    @ColumnInfo(name = "zone_id")           var zoneId: Long
        private set
    @ColumnInfo(name = "origin")            var origin: String?
    @ColumnInfo(name = "total_size")        var totalSize: Long
    @ColumnInfo(name = "validator")         var validator: String?

    @Embedded(prefix = "l_")
    var log: MetaFsLog
        private set

    /**
     * The read order must match writeToParcel field for field. Adding a field means changing both
     * methods.
     */
    private constructor(parcel: Parcel) {
        id = parcel.readLong()
        downloadTime = Date(parcel.readLong())
        // writeToParcel always writes url, which is non-null, so the !! holds for parcels produced
        // by this class.
        url = parcel.readString()!!
        cookie = parcel.readString()
        zoneId = parcel.readLong()
        origin = parcel.readString()
        totalSize = parcel.readLong()
        validator = parcel.readString()
        // MetaFsLog is in the same package, so this class's loader can also resolve it. The log
        // carries its own logTime across the parcel.
        log = parcel.readParcelable(MetaFsDownload::class.java.classLoader)!!
    }

    constructor(
        id: Long, downloadTime: Date, url: String,
        cookie: String?, zoneId: Long, origin: String?,
        totalSize: Long, validator: String?, log: MetaFsLog) {
        this.id = id
        this.downloadTime = downloadTime
        this.url = url
        this.cookie = cookie
        this.zoneId = zoneId
        this.origin = origin
        this.totalSize = totalSize
        this.validator = validator
        this.log = log
    }

    /**
     * @see [android.os.Parcelable.describeContents].
     */
    override fun describeContents() = 0

    /**
     * Writes [id], [downloadTime], [url], [cookie], [zoneId], [origin], [totalSize], [validator] and [log] to `dest`.
     *
     * @see [android.os.Parcelable.writeToParcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(downloadTime.time)
        dest.writeString(url)
        dest.writeString(cookie)
        dest.writeLong(zoneId)
        dest.writeString(origin)
        dest.writeLong(totalSize)
        dest.writeString(validator)
        dest.writeParcelable(log, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaFsDownload> = object : Parcelable.Creator<MetaFsDownload> {
            override fun createFromParcel(parcel: Parcel) = MetaFsDownload(parcel)

            override fun newArray(size: Int) = arrayOfNulls<MetaFsDownload>(size)
        }

        /**
         * Create a model instance. See [id] and [downloadTime]
         * @param sourceUrl
         * @param cookie
         * @param zoneId
         * @param origin
         * @param totalSize
         * @param validator
         * @param destFile
         * @param local
         * @param downloadedSize
         * @param status
         * @return An incomplete instance, having a 0 download entry id and a 0 metafs log entry id.
         */
        fun createFor(
            sourceUrl: String,
            cookie: String?,
            zoneId: Long,
            origin: String?,
            totalSize: Long,
            validator: String?,
            destFile: String,
            local: Boolean,
            downloadedSize: Long,
            status: IMetaFsOperation.Status) : MetaFsDownload {
            // A single Date is shared, so the download time and the log time of a new download are
            // identical.
            val downloadTime = Date()
            // Only the last path segment is kept: "/sdcard/Download/a.zip" gives fileName "a.zip"
            // and filePath "/sdcard/Download/a.zip".
            val destName = File(destFile).name
            // The id is 0 because no row exists yet; startDownload replaces it with the inserted
            // log id. The status is stored as its ordinal, so reordering IMetaFsOperation.Status
            // changes the meaning of stored rows.
            val log = MetaFsLog(
                0L, destName, destFile, local,
                downloadedSize, status.ordinal, 2, downloadTime)
            return MetaFsDownload(0L, downloadTime, sourceUrl, cookie, zoneId, origin, totalSize, validator, log)
        }
    }
}
