package com.torbelix.android.metafs.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torbelix.android.utils.Logger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BitmapLoader private constructor(private val url: String, private val listener: BitmapLoadedListener?)  {

  interface BitmapLoadedListener {

    @WorkerThread
    fun onBitmapLoaded(url: String, bitmap: Bitmap) {}

    @WorkerThread
    fun onBitmapFailed(url: String?) { Logger.GLIDE.e { "failed loading image from $url" } }
  }

  companion object {
    // loads bitmap asynchronously, result delivered to UI.
    fun loadLocal(context: Context, path: String, dataType: Byte, imageView: ImageView) {
      loadLocal(context, path, dataType, object : BitmapLoadedListener {
        override fun onBitmapLoaded(url: String, bitmap: Bitmap) {
          // The listener is called on a worker thread, so the view update is moved to the main
          // thread.
          CoroutineScope(Dispatchers.Main).launch {
            imageView.setImageBitmap(bitmap)
          }
        }
      })
    }

    /**
     * A null listener still loads the image, but nothing is told of the result.
     */
    fun loadLocal(context: Context, path: String, dataType: Byte, listener: BitmapLoadedListener?) {
      BitmapLoader(Uri.fromFile(File(path)).toString(), listener).loadLocal(context, dataType)
    }

    // loads bitmap, synchronously.
    @WorkerThread
    fun getLocal(context: Context, path: String, dataType: Byte): Bitmap? {
      return BitmapLoader(Uri.fromFile(File(path)).toString(), null).getLocal(context, dataType)
    }
  }

  // loads bitmap asynchronously, result delivered to listener.
  private fun loadLocal(context: Context, dataType: Byte) {
    val path = url.replace("^file://".toRegex(), "")
    try {
      // Disk caching is off, so each load reads the file again; errors thrown while building the
      // request are reported to the listener.
      Glide.with(context)
          .asBitmap()
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .load(TentaImageModel.forType(dataType, path))
          .listener(BitmapRequestListener(listener, path))
          .submit()
    } catch (e: Exception) {
      // a failed request is reported as a failure
      listener?.onBitmapFailed(path)
    }
  }

  // loads bitmap, synchronously.
  @WorkerThread
  private fun getLocal(context: Context, dataType: Byte): Bitmap? {
    val path = url.replace("^file://".toRegex(), "")
    try {
      // get() blocks until the load finishes, so this must stay off the main thread; any failure
      // returns null.
      return Glide.with(context)
          .asBitmap()
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .load(TentaImageModel.forType(dataType, path))
          .listener(BitmapRequestListener(listener, path))
          .submit()
          .get()
    } catch (e: Exception) {
      // a failed request yields no bitmap
    }
    return null
  }
}
