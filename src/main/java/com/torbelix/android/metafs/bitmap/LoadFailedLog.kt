/*
 * Builds the failure log message lazily, only when the logger invokes it.
 */
package com.torbelix.android.metafs.bitmap

internal class LoadFailedLog(private val request: BitmapRequestListener) : () -> String {

  override fun invoke() = "failed loading image from ${request.url}"

}
