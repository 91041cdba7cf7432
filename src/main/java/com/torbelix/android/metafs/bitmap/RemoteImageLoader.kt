/*
 * Registers remote images with Glide. The factory creates a loader, and the loader turns each
 * RemoteImageModel into load data that pairs a path-based cache key with a RemoteImageFetcher.
 */
package com.torbelix.android.metafs.bitmap

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.torbelix.android.utils.Logger
import java.io.InputStream

/**
 * [ModelLoader] implementation handling the loading of remote images
 * through the [RemoteImageFetcher].
 *
 */
class RemoteImageLoader : ModelLoader<RemoteImageModel, InputStream> {

    /**
     * Every RemoteImageModel is accepted, whatever its path.
     */
    override fun handles(imageModel: RemoteImageModel): Boolean {
        return true
    }

    override fun buildLoadData(imageModel: RemoteImageModel, width: Int, height: Int,
                               options: Options): LoadData<InputStream>? {
        // Requests for the same path share a cache key, so repeated loads can be served from
        // Glide's cache instead of being fetched again.
        return LoadData(ObjectKey(imageModel.path), RemoteImageFetcher(imageModel))
    }

    class RemoteLoaderFactory : ModelLoaderFactory<RemoteImageModel, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<RemoteImageModel,
                InputStream> {
            Logger.GLIDE.e { "creating new remote image loader from factory" }
            // Each build call returns a new loader that holds no state.
            return RemoteImageLoader()
        }

        override fun teardown() {}
    }
}
