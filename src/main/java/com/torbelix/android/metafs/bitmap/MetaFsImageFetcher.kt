/*
 * Supplies Glide with a Bitmap read from a MetaFileSystem entry. loadData blocks its thread on a
 * latch until the MetaFs manager signals readiness. It then opens the file system with the stored
 * key and hands it to loadBitmap, which streams the model's path through a buffer into
 * BitmapFactory. A null decode result and any thrown error both end in onLoadFailed, so every
 * outcome reaches the callback.
 */
package com.torbelix.android.metafs.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.torbelix.android.metafs.data.MetaFsHelper
import com.torbelix.android.metafs.util.MetaFsReadStream
import com.torbelix.android.metafs.util.retrieveMetaFsManager
import com.torbelix.fs.MetaFileSystem
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CountDownLatch

/**
 * [DataFetcher] implementation fetching images which stream data is residing on [MetaFileSystem].
 *
 */
class MetaFsImageFetcher<out T : TentaImageModel>(val metaFsHelper: MetaFsHelper, val metaFsKey: String,
                                                  private val model: T?) : DataFetcher<Bitmap> {

    companion object {}

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            // A one-count latch turns the asynchronous readiness callback into a blocking wait, so
            // open() below runs only after onMetaFsReady has invoked its block.
            val cl = CountDownLatch(1)
            retrieveMetaFsManager().onMetaFsReady {
                cl.countDown()
            }
            cl.await()
            val bitmap = loadBitmap(metaFsHelper.open(metaFsKey))
            if (bitmap != null) {
                callback.onDataReady(bitmap)
            } else {
                callback.onLoadFailed(GlideException("result bitmap was null for $model"))
            }
        } catch (e: Throwable) {
            { e }.e()
            callback.onLoadFailed(GlideException(e.message, e))
        }
    }

    private fun loadBitmap(system: MetaFileSystem): Bitmap? {
        var bmp: Bitmap? = null
        var stream: InputStream? = null
        // Without a model there is no path to read, so null is returned and loadData reports it as
        // a failed load.
        val model = model ?: return null
        try {
            val opt = BitmapFactory.Options()
            // tabshots (type 0) are decoded at half size
            if (model.type == TentaImageModel.SupportedType.TABSHOT) {
                // inSampleSize 2 halves each dimension, so a 1080x1920 capture decodes to 540x960,
                // a quarter of the pixels.
                opt.inSampleSize = 2
            }
            // A 16 KiB buffer sits in front of the file-system stream. An IOException while
            // reading or decoding yields null instead of propagating.
            stream = BufferedInputStream(MetaFsReadStream(system, model.path), 16 * 1024)
            bmp = BitmapFactory.decodeStream(stream, null, opt)
        } catch (e: IOException) {
            { "Failed to load $model" }.e()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                { e }.e()
            }
        }
        return bmp
    }

    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }
}
