/*
 * Connects Glide to the MetaFs helpers. The nested factory picks a helper by image type and
 * resolves its key once. Each loader it builds pairs every request with a MetaFsImageFetcher that
 * carries that helper, the key and the model.
 */
package com.torbelix.android.metafs.bitmap

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.torbelix.android.metafs.data.MetaFsHelper
import com.torbelix.android.metafs.util.retrieveMetaFsManager
import com.torbelix.android.utils.Logger

/**
 * [ModelLoader] implementation handling the loading of images path residing on MetaFileSystems
 * through the [MetaFsHelper].
 *
 */
class MetaFsImageLoader<T : TentaImageModel> private constructor(val metaFsHelper: MetaFsHelper,
                                                                 val metaFsKey: String) : ModelLoader<T, Bitmap> {

    /**
     * Accepts every model of type T, with no filtering by type or path.
     */
    override fun handles(imageModel: T): Boolean {
        return true
    }

    override fun buildLoadData(imageModel: T, width: Int, height: Int,
                               options: Options): LoadData<Bitmap> {
        // The cache key uses only the model's path, so models with equal paths share cached
        // results.
        return LoadData(ObjectKey(imageModel.path),
                MetaFsImageFetcher(metaFsHelper, metaFsKey, imageModel))
    }

    class MetaFsLoaderFactory<T : TentaImageModel>(context: Context,
                                                   type: Byte) : ModelLoaderFactory<T, Bitmap> {
        /**
         * Resolved on first access to value, not at construction. FAVICON maps to the favicon
         * helper, while TABSHOT and every other type use the tabshots helper.
         */
        private val metaFsHelper = lazy {
            Logger.GLIDE.v { "assigning metafs helper for ${TentaImageModel.typeString(type)}" }
            when {
                type == TentaImageModel.SupportedType.FAVICON -> retrieveMetaFsManager().faviconHelper
                type == TentaImageModel.SupportedType.TABSHOT -> retrieveMetaFsManager().tabshotsHelper
                else -> retrieveMetaFsManager().tabshotsHelper
            }
        }
        /**
         * Derived from the chosen helper and the constructor's context, so reading it also forces
         * helper resolution. Later builds reuse both values.
         */
        private val metaFsKey = lazy { metaFsHelper.value.getKey(context) }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<T, Bitmap> {
            Logger.GLIDE.i { "creating new metafs image loader from factory on ${metaFsHelper.value}" }
            return MetaFsImageLoader(metaFsHelper.value, metaFsKey.value)
        }

        override fun teardown() {}
    }
}
