/*
 * Copies an operation's id, descriptor, status, progress and result into a Parcelable that can be
 * written to a Parcel, leaving out the callback, start id and other runtime fields.
 */
package com.torbelix.android.metafs.operation

import com.torbelix.android.repo.data.IMetaFsOperation
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelable snapshot of an operation, without its callback and start id.
 */
@Parcelize
class MetaFsOperationSnapshot(
    val id: Long,
    val descriptor: MetaFsOperationDescriptor?,
    val status: IMetaFsOperation.Status?,
    val progress: Serializable?,
    val result: Serializable?
) : Parcelable {

    /**
     * Reads the current field values, so later changes to the operation are not reflected in the
     * snapshot.
     */
    constructor(operation: MetaFsOperation) : this(
        operation.id,
        operation.descriptor,
        operation.status,
        operation.progress,
        operation.result
    )

}
