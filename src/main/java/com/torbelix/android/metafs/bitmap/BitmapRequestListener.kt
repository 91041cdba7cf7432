package com.torbelix.android.metafs.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torbelix.android.utils.Logger

/**
 * Hands the result of a Glide bitmap request for [url] to the [listener] (if any), and lets
 * Glide go on with its own handling.
 */
internal class BitmapRequestListener(
  private val listener: BitmapLoader.BitmapLoadedListener?,
  val url: String
) : RequestListener<Bitmap> {

  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
    Logger.GLIDE.w(LoadFailedLog(this))
    listener?.onBitmapFailed(url)
    return false
  }

  override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
    Logger.GLIDE.d(ResourceReadyLog(this, resource))
    listener?.onBitmapLoaded(url, resource)
    return false
  }
}
