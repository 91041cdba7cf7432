/*
 * Maps a row of metafs_downloads. With inheritSuperIndices, the indices declared on ATentaData
 * also apply to this table. The download's own columns are stored beside the id, state and
 * creation time that are passed up to ATentaData.
 */
package com.torbelix.android.metafs.repo.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

import com.torbelix.android.repo.main.entities.ATentaData

import java.util.Date

/**
 * One download record; its id is the id of its [MetaFsLogEntity], whose deletion removes it.
 * @see com.torbelix.android.metafs.repo.models.MetaFsDownload
 */
@Entity(inheritSuperIndices = true, tableName = "metafs_downloads",
    foreignKeys = [ForeignKey(entity = MetaFsLogEntity::class, parentColumns = ["_id"], childColumns = ["_id"], onDelete = ForeignKey.CASCADE)])
/**
 * cookie, origin and validator are nullable columns. url, zoneId and totalSize must always be set.
 */
class MetaFsDownloadEntity(
        id: Long, state: Byte, creationTime: Date,
        @ColumnInfo(name = "url")         val url: String,
        @ColumnInfo(name = "cookie")      val cookie: String?,
        @ColumnInfo(name = "zone_id")     val zoneId: Long,
        @ColumnInfo(name = "origin")      val origin: String?,
        @ColumnInfo(name = "total_size")  val totalSize: Long,
        @ColumnInfo(name = "validator")   val validator: String?)
    : ATentaData(id, state, creationTime)
