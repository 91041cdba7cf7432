package com.torbelix.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbelix.android.core.R;
import com.torbelix.android.metafs.bitmap.TextDrawable;
import com.torbelix.android.metafs.util.SaveBitmapTask;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.Tab;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.utils.bitmap.BitmapLoader;
import com.torbelix.android.utils.bitmap.RemoteImageModel;
import com.torbelix.android.utils.bitmap.TentaImageModel;

import gotenta.Gotenta;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/************************************************************************
 * A static class used for favicon related utilities such as
 * loading a bitmap in an {@link AppCompatImageView}.
 ***********************************************************************/
public class FaviconUtils {

    /**
     * Shown when there is no model or no usable letter, and when generation fails.
     */
    private static final int DEFAULT_ICON_RESOURCE = R.drawable.ic_logo_mini;
    private static final int COLOR_BACKGROUND = R.color.favicon_gen_foreground;
    private static final int COLOR_ICON = R.color.favicon_gen_background;

    /**
     * A very basic in-memory cache for generated favicons,
     * keyed by letter, color inversion and size.
     */
    private static final Map<String, Bitmap> CACHE = new HashMap<>();

    /**
     * Loads the favicon in an image view
     *
     * @param tab         The tab the favicon belongs to
     * @param imageView   The image view to load the favicon into
     * @param circularRes If no icon is found, falls back to a generated circular icon with
     *                    the first letter of the domain or title. If true, its colors are inverted.
     * @param optSizes    Optionally, the size of the icon
     */
    public static void load(@Nullable final Tab tab,
                            final AppCompatImageView imageView,
                            final boolean circularRes,
                            final int... optSizes) {
        // A null tab shows the default icon directly, without a generated letter.
        if (tab != null)
            load(tab.getUrl(), tab.getTitle(), tab.getFavicon(), imageView, circularRes, optSizes);
        else
            imageView.setImageResource(DEFAULT_ICON_RESOURCE);
    }

    /**
     * Loads the favicon in an image view
     *
     * @param bookmark  The bookmark the favicon belongs to
     * @param imageView The image view to load the favicon into
     * @param optSize   Optionally, the size of the icon
     */
    public static void load(@Nullable final Bookmark bookmark,
                            final AppCompatImageView imageView,
                            final int... optSize) {
        // Bookmarks always use the non-inverted colors.
        if (bookmark != null)
            load(bookmark.getUrl(), bookmark.getTitle(), bookmark.getFavicon(), imageView, false, optSize);
        else
            imageView.setImageResource(DEFAULT_ICON_RESOURCE);
    }

    /**
     * Storage independent favicon loader
     *
     * @param url         URL
     * @param title       Title
     * @param faviconPath Path to local favicon
     * @param imageView   The imageView
     * @param circularRes Whether the generated fallback icon uses inverted colors
     * @param optSize     Optional size parameter. If null, it will try to fetch
     *                    the value from app resources
     */
    public static void load(final String url,
                            final String title,
                            final String faviconPath,
                            final AppCompatImageView imageView,
                            final boolean circularRes,
                            final int... optSize) {
        final Context context = imageView.getContext();
        // A null or empty path skips the local load and generates the fallback right away, on the
        // caller's thread.
        if (faviconPath != null && !faviconPath.isEmpty()) {
            BitmapLoader.loadLocal(context, faviconPath, TentaImageModel.SupportedType.FACIVON, new BitmapLoader.BitmapLoadedListener() {
                @Override
                public void onBitmapLoaded(String path, Bitmap bitmap) {
                    // Both callbacks post to the main thread, so the view is only touched there,
                    // whichever thread the loader calls back on.
                    AppExecutor.mainThread().execute(() -> imageView.setImageBitmap(bitmap));
                }

                @Override
                public void onBitmapFailed(String path) {
                    AppExecutor.mainThread().execute(() -> loadFallback(url, title, imageView, circularRes, optSize));
                }
            });
        }
        else
            loadFallback(url, title, imageView, circularRes, optSize);
    }


    /**
     * A fallback for custom favicon generation
     *
     * @param url         URL
     * @param title       Title
     * @param imageView   The imageView
     * @param circularRes Whether the generated icon uses inverted colors
     * @param optSize     Optional size parameter. If null, it will try to fetch
     *                    the value from app resources
     */
    public static void loadFallback(final String url,
                                    final String title,
                                    final AppCompatImageView imageView,
                                    final boolean circularRes,
                                    final int... optSize) {
        final Context context = imageView.getContext();
        // Only the first vararg is used and extra values are ignored. Without one, the
        // card_icon_size dimension applies.
        final int size = optSize != null && optSize.length > 0 ? optSize[0] : context.getResources().getDimensionPixelSize(R.dimen.card_icon_size);
        final String identifier;
        // Letter priority is the first letter of the main domain, then the first letter of the
        // title, else the default icon. Example: no URL and title "docs" gives "D".
        if (url == null || url.isEmpty()) {
            if (title == null || title.isEmpty())
                identifier = null;
            else
                identifier = title.substring(0, 1).toUpperCase();
        }
        else {
            final String host = Gotenta.getMainDomain(url);
            if (host == null || host.isEmpty())
                identifier = title != null && !title.isEmpty() ? title.substring(0, 1).toUpperCase() : null;
            else
                identifier = host.substring(0, 1).toUpperCase();
        }
        // Any exception during generation shows the default icon instead of leaving the view
        // unchanged.
        if (identifier != null) try {
            imageView.setImageBitmap(getGenerated(context, identifier, circularRes, size));
        }
        catch (Exception e) {
            imageView.setImageResource(DEFAULT_ICON_RESOURCE);
        }
        else imageView.setImageResource(DEFAULT_ICON_RESOURCE);
    }

    /**
     * Utility to fetch and save a favicon
     *
     * @param context Calling application context
     * @param tab     Tab instance
     * @param iconUrl the url of the icon
     */
    public static void save(final Context context,
                            final TabModel tab,
                            final String iconUrl) {
        // All fetching runs on the sync thread. shouldRefresh gates whether this tab and icon URL
        // are downloaded at all. Glide's memory and disk caches are bypassed, so every accepted
        // call loads from the source.
        AppExecutor.syncThread().execute(() -> {
            // check if the icon should even be fetched
            if (!SaveBitmapTask.FaviconSaver.shouldRefresh(tab, iconUrl))
                return;

            // saver listener for post-processing
            // will only fail if there is a global root exception during save
            final SaveBitmapTask.BitmapSaverListener bitmapSaverListener = new SaveBitmapTask.BitmapSaverListener() {

                @Override
                public void onBitmapFailed() { // called only if exception during save
                    // invalidate the favicon (to the error state)
                    AppExecutor.syncThread().execute(() -> ZoneBridge.invalidateFavicon(iconUrl));
                }

                @Override
                public void onBitmapSaved(TabModel tab) {
                    // do nothing
                }
            };

            // if source is valid, load it with Glide to ensure it was loaded well
            Glide.with(context).asBitmap().load(new RemoteImageModel(iconUrl)).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Bitmap>() {
                        // Returning true from either callback marks the event handled, so Glide
                        // does not pass it on to a target.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // invalidate on load failure
                            ZoneBridge.invalidateFavicon(iconUrl);
                            // consume the event
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
                            // The save runs synchronously, through run(), on the thread delivering
                            // this callback.
                            if (resource != null) // this should actually never be null in here
                                SaveBitmapTask.forFavicon(context, tab, bitmapSaverListener, resource, iconUrl).run();
                            // consume the event
                            return true;
                        }
                    }).submit();
        });

    }

    /**
     * Cache entries are never removed: there is one bitmap per letter, color flag and size. The
     * same Bitmap object is handed to every view with that key.
     */
    private static Bitmap getGenerated(Context context, String letter, boolean circularRes, int size) {
        // Example: letter "G", inverted colors and 48 px give the key "G_true_48". Locale.US keeps
        // the number in ASCII digits.
        String key = String.format(Locale.US, "%s_%s_%d", letter, circularRes, size);
        Bitmap bitmap = CACHE.get(key);
        if (bitmap == null) {
            bitmap = generate(context, letter, circularRes, size);
            CACHE.put(key, bitmap);
        }
        return bitmap;
    }

    private static Bitmap generate(final Context context, final String letter, final boolean circularRes, final int size) {
        final Canvas canvas = new Canvas();
        // A new ARGB_8888 bitmap starts fully transparent, so the corners outside the circle stay
        // see-through.
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint();
        canvas.setBitmap(bitmap);
        // circularRes swaps the two colors between the circle and the letter.
        paint.setColor(ContextCompat.getColor(context, circularRes ? COLOR_BACKGROUND : COLOR_ICON));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Center and radius are both half the side. For 48 px that is center (24, 24) and radius
        // 24, so the circle touches all four edges.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);

        TextDrawable textDrawable = new TextDrawable(context);
        textDrawable.setText(letter);
        // Text size comes from a fixed dimension, not from size, so the letter does not scale with
        // the icon.
        textDrawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.favicon_fallback_text_size));
        textDrawable.setTextColor(ContextCompat.getColor(context, circularRes ? COLOR_ICON : COLOR_BACKGROUND));
        textDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        final int widthDrawable = textDrawable.getIntrinsicWidth();
        final int heightDrawable = textDrawable.getIntrinsicHeight();
        // Centers the text box: size 48 and text width 20 give startX 14. Text wider than the
        // bitmap gets a negative start and is clipped on both sides.
        final int startX = (size - widthDrawable) / 2;
        final int startY = (size - heightDrawable) / 2;
        textDrawable.setBounds(startX, startY, startX + widthDrawable, startY + heightDrawable);
        textDrawable.draw(canvas);
        return bitmap;
    }
}
