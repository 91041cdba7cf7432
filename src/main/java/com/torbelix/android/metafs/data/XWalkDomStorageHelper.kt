/*
 * Clears DOM storage for a URL within a zone, or for a whole zone, by posting the deleter call to
 * the main looper. The deleter is created lazily on first use, and it is closed only if it was
 * created.
 */
package com.torbelix.android.metafs.data

import android.os.Handler
import android.os.Looper

import com.torbelix.xwalk.refactor.XWalkDomStorageDeleter

import org.chromium.url.GURL

class XWalkDomStorageHelper : AMetaFsHelper(""), XWalkDomStorageDeleter.DeletionDoneCallback {

    private val deleterLazy = lazy { XWalkDomStorageDeleter(this) }

    fun clearForUrlAndZone(url: GURL, zoneId: Long) {
        Handler(Looper.getMainLooper()).post { deleterLazy.value.deleteDomStorageForUrlAndZone(url, zoneId.toInt()) }
    }

    fun clearForZone(zoneId: Long) {
        Handler(Looper.getMainLooper()).post { deleterLazy.value.deleteDomStorageForZoneId(zoneId.toInt()) }
    }

    override fun onDeletionSucceeded() {
    }

    override fun onDeletionFailed() {
    }

    override fun close() {
        // Checking isInitialized first keeps close from creating a deleter only to close it.
        if (deleterLazy.isInitialized()) deleterLazy.value.close()
    }

    override fun reKey(oldKey: String, newKey: String) {
        // No-op.
    }

}
