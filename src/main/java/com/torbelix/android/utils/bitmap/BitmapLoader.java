/*
 * Wraps Glide requests that decode an image as a Bitmap with disk caching off, using a
 * TentaImageModel built from the data type and url as the model. The asynchronous load reports
 * through a private Listener to the caller's BitmapLoadedListener. loadLocal first turns a file
 * path into a url string, and getLocal blocks on the same kind of request.
 */
package com.torbelix.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbelix.android.utils.AppExecutor;

import java.io.File;

/**
 * Loads images of a {@link TentaImageModel.SupportedType} through Glide, without disk cache.
 */
public final class BitmapLoader {

    /**
     * Both callbacks default to no-ops, so callers override only the outcomes they care about.
     */
    public interface BitmapLoadedListener {
        @WorkerThread
        default void onBitmapLoaded(String url, Bitmap bitmap) {
        }

        @WorkerThread
        default void onBitmapFailed(@Nullable String url) {
        }
    }

    private BitmapLoader() {
    }

    /** Loads the image at url asynchronously; the result goes to the listener. */
    public static void load(Context context, String url, byte dataType, @Nullable BitmapLoadedListener listener) {
        // An exception while building or submitting the request reaches the listener as
        // onBitmapFailed instead of propagating. The FutureTarget from submit() is never awaited,
        // so the listener is the only way the result comes back.
        try {
            Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(TentaImageModel.forType(dataType, url))
                    .listener(new Listener(url, listener))
                    .submit();
        } catch (Exception e) {
            if (listener != null) listener.onBitmapFailed(url);
        }
    }

    /** Loads a local file asynchronously into the image view, on the main thread. */
    public static void loadLocal(Context context, String path, byte dataType, ImageView imageView) {
        loadLocal(context, path, dataType, new BitmapLoadedListener() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                // The callbacks are marked @WorkerThread, so the bitmap is posted to the main
                // thread before the view is touched.
                AppExecutor.mainThread().execute(() -> imageView.setImageBitmap(bitmap));
            }
        });
    }

    public static void loadLocal(Context context, String path, byte dataType, @Nullable BitmapLoadedListener listener) {
        load(context, localPath(path), dataType, listener);
    }

    /** Loads a local file synchronously; null when it fails. */
    @WorkerThread
    @Nullable
    public static Bitmap getLocal(Context context, String path, byte dataType) {
        try {
            // get() blocks until the request ends. A load error, an interruption or any other
            // exception lands in the catch and gives null.
            return Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(TentaImageModel.forType(dataType, localPath(path)))
                    .submit()
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    private static String localPath(String path) {
        return Uri.fromFile(new File(path)).toString().replaceFirst("^file://", "");
    }

    /**
     * Reports the url that the caller passed, not Glide's model object, to an optional
     * BitmapLoadedListener.
     */
    private static final class Listener implements RequestListener<Bitmap> {
        private final String url;
        @Nullable
        private final BitmapLoadedListener listener;

        Listener(String url, @Nullable BitmapLoadedListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            if (listener != null) listener.onBitmapFailed(url);
            // Returning false lets Glide go on notifying its target as usual, so the listener only
            // observes.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (listener != null) listener.onBitmapLoaded(url, resource);
            return false;
        }
    }
}
