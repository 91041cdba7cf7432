/*
 * Configures Glide for the app with manifest module parsing turned off. Only in the browser
 * process does it register loaders: favicon and tab shot models are decoded to bitmaps through
 * MetaFsImageLoader factories, and remote image models are fetched as input streams. In any other
 * process it returns before touching the registry, so none of these loaders exist there.
 */
package com.torbelix.android.metafs.bitmap

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.torbelix.android.process.ProcessUtils
import com.torbelix.android.utils.Logger
import java.io.InputStream

@GlideModule
class TentaGlideModule : AppGlideModule() {
	override fun isManifestParsingEnabled(): Boolean {
		return false
	}
	
	override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
		
		// Glide components are only registered in the browser process
		if (!ProcessUtils.isBrowserProcess()) {
			return
		}
		
		Logger.GLIDE.v { "registering glide components in $registry" }
		// Registration order here is base registration, then favicons, tab shots and remote
		// images.
		super.registerComponents(context, glide, registry)
		
		Logger.GLIDE.d { "registering glide for favicons" }
		// append places each loader after any already registered for the same model and resource
		// classes, so earlier loaders are tried first.
		registry.append(
			FaviconModel::class.java, Bitmap::class.java, MetaFsImageLoader.MetaFsLoaderFactory(
				context, TentaImageModel.SupportedType.FAVICON
			)
		)
		
		Logger.GLIDE.d { "registering glide for tabshots" }
		registry.append(
			TabshotModel::class.java, Bitmap::class.java, MetaFsImageLoader.MetaFsLoaderFactory(
				context, TentaImageModel.SupportedType.TABSHOT
			)
		)
		
		Logger.GLIDE.d { "registering glide for remote images" }
		registry.append(
			RemoteImageModel::class.java, InputStream::class.java, RemoteImageLoader.RemoteLoaderFactory()
		)
	}
}
