package com.torbelix.android.metafs.repo.models

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo

import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.repo.data.IModel

import java.util.Date
import java.util.Locale

/**
 * Model class for system (download) related operations, read from the `metafs_logs` table
 *
 * @property fileName         The file name
 * @property filePath         The (local) path
 * @property isLocal          Whether this instance was stored to internal or external storage
 * @property fileSize         The file size
 * @property operationStatus  Current status, an ordinal of [IMetaFsOperation.Status]
 * @property operationType    Current operation type
 * @property logTime          The creation date of this object
 */
class MetaFsLog : IModel, Parcelable, Comparable<MetaFsLog> {

    @ColumnInfo(name = "_id")               override val id: Long
    @ColumnInfo(name = "file_name")         var fileName: String
    @ColumnInfo(name = "file_path")         var filePath: String
    @ColumnInfo(name = "local")             var isLocal: Boolean
    @ColumnInfo(name = "file_size")         var fileSize: Long
    /**
     * Only setOperationStatus changes this outside the class, so the value stays an ordinal of
     * IMetaFsOperation.Status.
     */
    @ColumnInfo(name = "operation_status")  var operationStatus: Int private set
    @ColumnInfo(name = "operation_type")    var operationType: Int
    /**
     * The table column is cr_time; every query aliases it to log_time so it maps here.
     */
    @ColumnInfo(name = "log_time")          val logTime: Date

    /**
     * The read order must mirror writeToParcel: id, name, path, local, size, status, type, time.
     */
    private constructor(parcel: Parcel) {
        id = parcel.readLong()
        fileName = parcel.readString()!!
        filePath = parcel.readString()!!
        // The boolean travels as a byte, 1 for true and 0 for false. Any other value reads as
        // false.
        isLocal = parcel.readByte().toInt() == 1
        fileSize = parcel.readLong()
        operationStatus = parcel.readInt()
        operationType = parcel.readInt()
        // The date travels as epoch milliseconds (Date.time).
        logTime = Date(parcel.readLong())
    }

    constructor(
        id: Long, fileName: String, filePath: String,
        local: Boolean, fileSize: Long,
        operationStatus: Int,
        operationType: Int, logTime: Date) {

        this.id = id
        this.fileName = fileName
        this.filePath = filePath
        this.isLocal = local
        this.fileSize = fileSize
        this.operationStatus = operationStatus
        this.operationType = operationType
        this.logTime = logTime
    }

    /**
     * Orders by ascending id, with the difference reduced to -1, 0 or 1. For ids 7 and 3 the
     * difference 4 gives 1.
     */
    override fun compareTo(other: MetaFsLog) = (id - other.id).run { if (this<0) -1 else if (this>0) 1 else 0 }

    /**
     * @see [android.os.Parcelable.describeContents].
     */
    override fun describeContents() = 0

    /**
     * Looks up the enum by its stored ordinal. A value outside the enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getOpStatus(): IMetaFsOperation.Status = IMetaFsOperation.Status.values()[operationStatus]
    fun setOperationStatus(operationStatus: IMetaFsOperation.Status) { this.operationStatus = operationStatus.ordinal }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale. The status and type are printed
     * as raw ints.
     */
    override fun toString() =
            "[MetaFsLog %d: %s (local: %s) %s %s]".format(Locale.US, id, filePath, isLocal, operationStatus, operationType)

    /**
     * Writes [id], [fileName], [filePath], [isLocal], [fileSize], [operationStatus], [operationType] and [logTime] to `dest`.
     *
     * @see [android.os.Parcelable.writeToParcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(fileName)
        dest.writeString(filePath)
        dest.writeByte((if (isLocal) 1 else 0).toByte())
        dest.writeLong(fileSize)
        dest.writeInt(operationStatus)
        dest.writeInt(operationType)
        dest.writeLong(logTime.time)
    }

    companion object {
        /**
         * Negative, so it cannot be mistaken for a real byte count.
         */
        const val FILE_SIZE_UNKNOWN = -1L

        @JvmField
        val CREATOR: Parcelable.Creator<MetaFsLog> = object : Parcelable.Creator<MetaFsLog> {
            override fun createFromParcel(parcel: Parcel) = MetaFsLog(parcel)

            override fun newArray(size: Int) = arrayOfNulls<MetaFsLog>(size)
        }
    }
}
