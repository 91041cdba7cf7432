/*
 * Routes RemoteImageModel requests in Glide to an InputStream. The factory creates a new stateless
 * loader on each build call. Each loader pairs a path-based cache key with a RemoteImageFetcher
 * that performs the download.
 */
package com.torbelix.android.utils.bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

class RemoteImageLoader implements ModelLoader<RemoteImageModel, InputStream> {

    public RemoteImageLoader() {

    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull RemoteImageModel model, int width, int height, @NonNull Options options) {
        // Keying on the path string means that repeated requests for the same URL can be served
        // from Glide's cache instead of being fetched again.
        return new LoadData<>(new ObjectKey(model.path), new RemoteImageFetcher(model));
    }

    @Override
    public boolean handles(@NonNull RemoteImageModel model) {
        // Every RemoteImageModel is accepted, with no check on the path's form.
        return true;
    }

    static final class RemoteLoaderFactory implements ModelLoaderFactory<RemoteImageModel, InputStream> {
        @Override
        public void teardown() {

        }

        @NonNull
        @Override
        public ModelLoader<RemoteImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new RemoteImageLoader();
        }
    }
}
