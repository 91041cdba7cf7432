/*
 * Downloads an image with HTTP GET and hands Glide an in-memory stream of the response body,
 * leaving decoding to Glide.
 */
package com.torbelix.android.metafs.bitmap

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.torbelix.android.metafs.MetaFsModule
import com.torbelix.android.request.HttpMethod
import com.torbelix.android.request.retrieveRequestManager
import com.torbelix.android.utils.Logger
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * [DataFetcher] implementation fetching images which stream data is residing on the internet.
 *
 */
class RemoteImageFetcher(private val model: RemoteImageModel) : DataFetcher<InputStream> {

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            // The whole response body is read before returning.
            val img = retrieveRequestManager(MetaFsModule.context).load(model.path,
                    method = HttpMethod.GET)

            // The body is already fully in memory, so the stream needs no closing and cleanup has
            // nothing to release.
            val stream = ByteArrayInputStream(img.body)

            Logger.GLIDE.i { "input stream fetched for %s".format(model) }
            callback.onDataReady(stream)
        } catch (e: Throwable) {
            { e }.e()
            // Any failure, whether from the request or from the callback, is reported through
            // onLoadFailed with the original cause attached.
            callback.onLoadFailed(GlideException(e.message, e))
        }
    }

    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        // REMOTE tells Glide the data came from the network rather than from local storage.
        return DataSource.REMOTE
    }
}
