package com.torbelix.android.metafs.operation

/** Pauses and resumes a running operation (a download); each returns whether it took effect. */
interface MetaFsOperationController {
    fun pause(): Boolean
    fun resume(): Boolean
}
