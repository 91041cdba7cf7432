/*
 * Shows a favicon for a tab, a bookmark or a raw address. It delivers the icon either into an
 * AppCompatImageView or through a callback. Each load first tries a stored icon file through
 * BitmapLoader. If that fails, or no path is given, it falls back to a generated round badge
 * showing the first letter of the main domain, or of the title. Generated badges are kept in an
 * in-memory map that every caller shares. Remote favicons are fetched with Glide, written through
 * SaveBitmapTask, and then either pushed to the cards repository or invalidated in the zone
 * repository.
 */
package com.torbelix.android.utils.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.util.TypedValue
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torbelix.android.favicons.FaviconCache
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.logic.R as LogicR
import com.torbelix.android.metafs.bitmap.BitmapLoader
import com.torbelix.android.metafs.bitmap.RemoteImageModel
import com.torbelix.android.metafs.bitmap.TentaImageModel
import com.torbelix.android.metafs.bitmap.TextDrawable
import com.torbelix.android.metafs.util.SaveBitmapTask
import com.torbelix.android.repo.entities.zone.TabSpec
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.repo.main.models.TabModel
import com.torbelix.android.repo.main.repository.retrieveZoneRepository
import com.torbelix.android.speeddial.main.retrieveCardsRepository
import com.torbelix.android.sync.models.Bookmark
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.DomainUtils
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.R
import com.torbelix.android.utils.TentaImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * A singleton, so the generatedBitmaps map and the colour choices below are shared by every view
 * and callback in the process.
 */
object FaviconUtils : FaviconCache {

    /**
     * The two colour resources swap roles in getGenerated: with inverted set, the circle takes the
     * foreground colour and the letter takes the background colour.
     */
    private val placeholderIconRes = R.drawable.ic_logo_mini_placeholder
    private val foregroundColorRes = LogicR.color.favicon_gen_foreground
    private val backgroundColorRes = LogicR.color.favicon_gen_background

    /**
     * Loads the icon to the given view, using the best method available to the given tab.
     * This method requires an AppCompatImageView
     */
    fun load(tab: Tab?, iconView: AppCompatImageView, inverted: Boolean, vararg sizes: Int) {
        // A null tab goes straight to the placeholder, with no letter badge attempted.
        if (tab != null) {
            load(tab.url, tab.title, tab.favicon, iconView, inverted, *sizes)
        } else {
            iconView.setImageResource(placeholderIconRes)
        }
    }

    /**
     * Only the first element of sizes is used; with no sizes the card_icon_size dimension applies.
     * The domain wins over the title, so a domain starting with "e" gives "E" whatever the title
     * is. A blank address or blank domain falls through to the title. If both are empty, the
     * placeholder is shown.
     */
    override fun loadFallback(address: String?, title: String?, iconView: AppCompatImageView, inverted: Boolean, vararg sizes: Int) {
        val context = iconView.context
        val iconSize = if (sizes.isNotEmpty()) sizes[0] else context.resources.getDimensionPixelSize(R.dimen.card_icon_size)
        val domain = if (address.isNullOrBlank()) null else DomainUtils.getMainDomain(address)
        val letter: String? = if (!domain.isNullOrBlank()) {
            domain.substring(0, 1).uppercase(Locale.getDefault())
        } else if (!title.isNullOrEmpty()) {
            title.substring(0, 1).uppercase(Locale.getDefault())
        } else null
        if (letter == null) {
            Logger.GLIDE.e { "Both title and address are empty, setting default icon" }
            iconView.setImageResource(placeholderIconRes)
        } else try {
            val icon = getGenerated(context, letter, inverted, iconSize)
            iconView.setImageBitmap(icon)
        } catch (e: Exception) {
            iconView.setImageResource(placeholderIconRes)
        }
    }

    /**
     * Loads the icon to the given view, using the best method available to the given bookmark.
     * This method requires an AppCompatImageView
     */
    fun load(bookmark: Bookmark?, iconView: AppCompatImageView, vararg sizes: Int) {
        if (bookmark != null) {
            load(bookmark.url, bookmark.title, bookmark.favicon, iconView, false, *sizes)
        } else {
            iconView.setImageResource(placeholderIconRes)
        }
    }

    /**
     * Both BitmapLoader callbacks switch to the Main dispatcher before touching the view, whatever
     * thread they arrive on. When there is no path, the fallback runs synchronously on the
     * caller's thread instead.
     */
    override fun load(address: String?, title: String?, iconPath: String?, iconView: AppCompatImageView, inverted: Boolean, vararg sizes: Int) {
        val context = iconView.context
        if (!iconPath.isNullOrEmpty()) {
            BitmapLoader.loadLocal(context, iconPath, TentaImageModel.SupportedType.FAVICON, object : BitmapLoader.BitmapLoadedListener {
                override fun onBitmapFailed(url: String?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        loadFallback(address, title, iconView, inverted, *sizes)
                    }
                }

                override fun onBitmapLoaded(url: String, bitmap: Bitmap) {
                    CoroutineScope(Dispatchers.Main).launch {
                        iconView.setImageBitmap(bitmap)
                    }
                }
            })
        } else {
            loadFallback(address, title, iconView, inverted, *sizes)
        }
    }

    /** [load] at the default size, with the callback last so callers can pass it as a trailing lambda. */
    fun load(context: Context, address: String?, title: String?, iconPath: String?, inverted: Boolean, setBitmap: (Bitmap) -> Unit) =
        load(context, address, title, iconPath, inverted, setBitmap, *IntArray(0))

    /**
     * Callback twin of the view overload. A loaded bitmap is handed to setBitmap on the Main
     * dispatcher, and a failed local load goes to the callback form of loadFallback.
     */
    override fun load(context: Context, address: String?, title: String?, iconPath: String?, inverted: Boolean, setBitmap: (Bitmap)->Unit, vararg sizes: Int) {
        if (!iconPath.isNullOrEmpty()) {
            BitmapLoader.loadLocal(context, iconPath, TentaImageModel.SupportedType.FAVICON, object : BitmapLoader.BitmapLoadedListener {
                override fun onBitmapFailed(url: String?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        loadFallback(address, title, context, inverted, setBitmap, *sizes)
                    }
                }

                override fun onBitmapLoaded(url: String, bitmap: Bitmap) {
                    CoroutineScope(Dispatchers.Main).launch {
                        setBitmap(bitmap)
                    }
                }
            })
        } else {
            loadFallback(address, title, context, inverted, setBitmap, *sizes)
        }
    }

    /**
     * Follows the same letter rules as the view version, but setBitmap is called at most once, and
     * only with a generated badge. When no letter can be found, nothing is delivered, so no
     * placeholder replaces the caller's current icon.
     */
    override fun loadFallback(address: String?, title: String?, context: Context, inverted: Boolean, setBitmap: (Bitmap)->Unit, vararg sizes: Int) {
        val iconSize = if (sizes.isNotEmpty()) sizes[0] else context.resources.getDimensionPixelSize(R.dimen.card_icon_size)
        val domain = if (address.isNullOrBlank()) null else DomainUtils.getMainDomain(address)
        val letter: String? = if (!domain.isNullOrBlank()) {
            domain.substring(0, 1).uppercase(Locale.getDefault())
        } else if (!title.isNullOrEmpty()) {
            title.substring(0, 1).uppercase(Locale.getDefault())
        } else null
        if (letter == null) {
            Logger.GLIDE.e { "Both title and address are empty, return null to set default icon" }
        } else try {
            val icon = getGenerated(context, letter, inverted, iconSize)
            setBitmap(icon)
        } catch (e: Exception) {
            // no bitmap is delivered, the caller keeps its default icon
        }
    }

    /**
     * Returns at once; the check, download and save all run later on the sync thread.
     */
    fun save(context: Context, tab: TabModel, iconUrl: String) { AppExecutor.launchOnSyncThread { saveFaviconForTab(context, tab, iconUrl) } }

    private fun saveFaviconForTab(context: Context, tab: TabModel, iconUrl: String) {
        if (!SaveBitmapTask.FaviconSaver.shouldRefresh(tab, iconUrl)) {
            // a recent favicon exists, only the cards need it
            retrieveCardsRepository().updateMissingFavicons(tab.url, iconUrl, tab.faviconId)
        } else {
            // On a failed save, the icon URL is invalidated on the sync thread. On success, the
            // cards are updated with the url and faviconId of the model the saver returns, not of
            // the tab passed in.
            val saverListener = object : SaveBitmapTask.BitmapSaverListener {
                override fun onBitmapFailed() {
                    AppExecutor.launchOnSyncThread { retrieveZoneRepository().invalidateFavicon(iconUrl) }
                }

                override fun onBitmapSaved(data: TabModel?) {
                    if (data != null) AppExecutor.launchOnAsyncThread {
                        retrieveCardsRepository().updateMissingFavicons(data.url, iconUrl, data.faviconId)
                    }
                }
            }
            try {
                // Memory and disk caches are both skipped, so every refresh downloads again. The
                // result only arrives through the listener, because the future from submit is
                // discarded.
                Glide.with(context).asBitmap().load(RemoteImageModel(iconUrl)).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            // A download failure invalidates the URL directly inside the callback,
                            // whereas a save failure posts the same call to the sync thread.
                            retrieveZoneRepository().invalidateFavicon(iconUrl)
                            return true
                        }

                        override fun onResourceReady(icon: Bitmap, model: Any, target: Target<Bitmap>?,
                                                     dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // The save runs synchronously inside Glide's callback. Returning true
                            // marks the resource as handled, so the submit target is not notified.
                            SaveBitmapTask.forFavicon(context, tab, saverListener, icon, iconUrl).run()
                            return true
                        }
                    }).submit()
            } catch (e: Exception) {
                // the favicon is simply not saved
            }
        }
    }

    /**
     * Starts one independent Glide request per usable entry and returns without waiting for any of
     * them. Unlike save, failures here are only logged, and nothing is invalidated.
     */
    override fun cacheFavicons(favicons: List<FaviconEntity>?, context: Context) {
        if (!favicons.isNullOrEmpty()) for (favicon in favicons) {
            // An entry with id 0 or a blank URL is skipped, and the remaining entries are still
            // processed.
            if (favicon.id == 0L || favicon.iconUrl.isBlank()) continue
            val faviconId = favicon.id
            val faviconUrl = favicon.iconUrl
            Logger.BSYNC.d { "caching favicon $faviconId :: $faviconUrl" }
            // No disk cache strategy is set here, so Glide's default applies. dontTransform keeps
            // the bitmap as decoded before it is saved under faviconId.
            Glide.with(context).asBitmap().load(RemoteImageModel(faviconUrl)).dontTransform().skipMemoryCache(true)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(bitmap: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        Logger.GLIDE.d { "favicon loaded from $faviconUrl -> $bitmap" }
                        try {
                            SaveBitmapTask.forSimpleFavicon(context, faviconId, bitmap, faviconUrl).run()
                        } catch (e: Exception) {
                            // the favicon is simply not cached
                        }
                        return true
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        Logger.GLIDE.dt(e) { "favicon failed loading from $faviconUrl" }
                        return true
                    }
                }).submit()
        }
    }

    @WorkerThread
    override fun get(context: Context, path: String?): Bitmap? = BitmapLoader.getLocal(context, path!!, TentaImageModel.SupportedType.FAVICON)

    /**
     * Keys combine letter, inverted flag and size. Nothing in this object removes entries, so the
     * map grows with every distinct key. Callers asking for the same key receive the same Bitmap
     * instance.
     */
    private val generatedBitmaps: HashMap<String, Bitmap> = HashMap()
    /**
     * Renders the drawable at its intrinsic size. The resource must resolve to a drawable, and its
     * intrinsic width and height must be positive, or createBitmap throws.
     */
    fun getBitmapFromImage(context: Context, res: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, res)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun getGenerated(context: Context, iconChar: String, inverted: Boolean, size: Int): Bitmap {
        // For example, letter "E", inverted true and size 48 give "E_true_48". Locale.US keeps the
        // number formatting the same on every device locale.
        val key = String.format(Locale.US, "%s_%s_%d", iconChar, inverted, size)
        var ret = generatedBitmaps[key]
        if (ret == null) {
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            val paint = Paint().apply {
                color = ContextCompat.getColor(context, if (inverted) foregroundColorRes else backgroundColorRes)
                style = Paint.Style.FILL
                isAntiAlias = true
            }
            // The circle's radius is half the size, so it touches all four edges. For size 48, the
            // centre and radius are both 24 and the corners stay transparent.
            val center = size / 2f
            canvas.drawCircle(center, center, center, paint)
            val drawable = TextDrawable(context)
            drawable.setText(iconChar)
            // The text size comes from a fixed dimension and does not scale with size.
            drawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(LogicR.dimen.favicon_fallback_text_size).toFloat())
            drawable.setTextColor(ContextCompat.getColor(context, if (inverted) backgroundColorRes else foregroundColorRes))
            drawable.textAlign = Layout.Alignment.ALIGN_CENTER
            val textWidth = drawable.intrinsicWidth
            val textHeight = drawable.intrinsicHeight
            // Integer centring: a 48-pixel bitmap with text 20 wide gives a left of 14. Text
            // larger than the bitmap gives a negative offset, and the canvas clips the overflow.
            val left = (bitmap.width - textWidth) / 2
            val top = (bitmap.height - textHeight) / 2
            drawable.setBounds(left, top, textWidth + left, textHeight + top)
            drawable.draw(canvas)
            generatedBitmaps[key] = bitmap
            ret = bitmap
        }
        return ret
    }

    @WorkerThread
    override fun getPngBytes(context: Context, path: String?): ByteArray? = try {
        val favicon = get(context, path)
        TentaImageUtils.toByteArray(favicon, Bitmap.CompressFormat.PNG, false)
    } catch (e: Exception) {
        null
    }
}
