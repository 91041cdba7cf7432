/*
 * Holds the state of one operation. The id, descriptor, callback and start id are fixed at
 * construction, while status (starting at AWAITING), cancellable handle, controller, progress,
 * progress time, result and notification id are mutable fields that other code updates as the
 * operation runs. toString renders the operation for logs, and the companion turns a numeric
 * result code into a status.
 */
package com.torbelix.android.metafs.operation

import android.annotation.SuppressLint
import com.squareup.wire.internal.newMutableMap
import com.torbelix.android.metafs.callback.MetaFsCallback
import com.torbelix.android.metafs.data.AMetaFsHelper
import com.torbelix.android.metafs.util.MiscUtils
import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.fs.ACancellable
import java.io.Serializable

/**
 * Representation of a running or pending operation.
 */
class MetaFsOperation(
    val id: Long,
    val descriptor: MetaFsOperationDescriptor,
    val callback: MetaFsCallback?,
    val startId: Int
) {

    ///////////////////////////////////////////////////////////////////////////////
    // INTERNALS
    ///////////////////////////////////////////////////////////////////////////////

    var status = IMetaFsOperation.Status.AWAITING

    /**
     * Stays null until another component assigns a handle.
     */
    var cancellable: ACancellable? = null

    var controller: MetaFsOperationController? = null

    var progress: Serializable? = null

    /**
     * Starts at 0, and this class never changes it, so whoever writes progress should also set
     * this field.
     */
    var progressUpdateTime = 0L

    var result: Serializable? = null

    var notificationId: Int? = null

    @SuppressLint("DefaultLocale")
    override fun toString(): String {
        // startId and progress go in after the descriptor args, so they replace any arg that has
        // the same key.
        val map = newMutableMap<String, Any?>()
        map.putAll(MiscUtils.bundleToMap(descriptor.args))
        map["startId"] = startId
        map["progress"] = progress
        return "Op[#$id ${descriptor.type} $status ${MiscUtils.toString(map)}]"
    }


    ////////////////////////////////////////////////////////////////////////////////
    // CONVENIENCES
    ////////////////////////////////////////////////////////////////////////////////

    companion object {

        /**
         * Maps an operation result code to the matching operation status.
         */
        @JvmStatic
        fun getForErrorCode(errorCode: Int): IMetaFsOperation.Status {
            // Codes 0 and -201 both give SUCCEEDED and -200 gives CANCELLED. ERR_OP_PAUSED gives
            // PAUSED, and any other code, such as -1, gives FAILED.
            return if (errorCode == 0 || errorCode == -201)
                IMetaFsOperation.Status.SUCCEEDED
            else if (errorCode == -200)
                IMetaFsOperation.Status.CANCELLED
            else if (errorCode == AMetaFsHelper.ERR_OP_PAUSED)
                IMetaFsOperation.Status.PAUSED
            else IMetaFsOperation.Status.FAILED
        }
    }

}
