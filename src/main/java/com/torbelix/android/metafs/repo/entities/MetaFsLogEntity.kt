/*
 * Maps the metafs_logs table as a Room entity, adding file, storage flag, size, status and type
 * columns to the id, state and creation time passed to ATentaData, whose indices it inherits.
 */
package com.torbelix.android.metafs.repo.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.torbelix.android.repo.main.entities.ATentaData

import java.util.Date

/**
 * @see MetaFsLog
 */
@Entity(inheritSuperIndices = true, tableName = "metafs_logs")
class MetaFsLogEntity(
        id: Long, state: Byte, creationTime: Date,
        @ColumnInfo(name = "file_name")         val fileName: String,
        @ColumnInfo(name = "file_path")         val filePath: String,
        @ColumnInfo(name = "local")             val isLocal: Boolean,
        @ColumnInfo(name = "file_size")         val fileSize: Long,
        @ColumnInfo(name = "operation_status")  val operationStatus: Int,
        @ColumnInfo(name = "operation_type")    val operationType: Int)
    : ATentaData(id, state, creationTime) {

    /**
     * Prints status and type as raw integers and omits name, size, state and creation time.
     */
    override fun toString() = "[MetaFsLog $id: $filePath (local: $isLocal) $operationStatus $operationType]"
}
