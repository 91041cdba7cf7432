/*
 * Plugs MetaFs-backed loading into Glide for any TentaImageModel subtype and produces a Bitmap.
 * The factory reads the key from MetaFsHelper once, when it is constructed. Every loader it builds
 * shares that helper and key. Each load pairs a path-based cache key with a MetaFsImageFetcher
 * that receives the helper, the key and the model.
 */
package com.torbelix.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.torbelix.android.metafs.data.MetaFsHelper;

class MetaFsImageLoader<T extends TentaImageModel> implements ModelLoader<T, Bitmap> {
    private final MetaFsHelper metaFsHelper;
    private final String metaFsKey;

    private MetaFsImageLoader(final MetaFsHelper metaFsHelper, final String metaFsKey) {
        this.metaFsHelper = metaFsHelper;
        this.metaFsKey = metaFsKey;
    }

    @Nullable
    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull T model, int width, int height, @NonNull Options options) {
        // The cache key is the path alone, so two models with the same path share one key even if
        // they differ in other fields, such as two versions of the same TabshotModel.
        return new LoadData<>(new ObjectKey(model.path), new MetaFsImageFetcher(metaFsHelper, metaFsKey, model));
    }

    @Override
    public boolean handles(@NonNull T model) {
        // Every model is accepted, so Glide never falls through to another loader for models
        // routed here.
        return true;
    }

    static final class MetaFsLoaderFactory<T extends TentaImageModel> implements ModelLoaderFactory<T, Bitmap> {
        private final MetaFsHelper metaFsHelper;
        private final String metaFsKey;

        MetaFsLoaderFactory(final @NonNull Context context, final @NonNull MetaFsHelper metaFsHelper) {
            this.metaFsHelper = metaFsHelper;
            // The key is looked up once at this point, so a change in what getKey would return
            // later is not seen by loaders built from this factory.
            this.metaFsKey = metaFsHelper.getKey(context);
        }

        @NonNull
        @Override
        public ModelLoader<T, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new MetaFsImageLoader<>(metaFsHelper, metaFsKey);
        }

        /**
         * Nothing is held that needs releasing, so teardown is empty.
         */
        @Override
        public void teardown() {

        }
    }
}
