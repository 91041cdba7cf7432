/*
 * Builds the success log message lazily, including the loaded resource's string form.
 */
package com.torbelix.android.metafs.bitmap

internal class ResourceReadyLog(private val request: BitmapRequestListener, private val resource: Any) :
  () -> String {

  override fun invoke() = "loaded image from ${request.url} [$resource]"

}
