package com.torbelix.android.metafs.util

/** A download the MetaFS service runs on its worker thread. */
interface IDownloadTask {
    fun run()
}
