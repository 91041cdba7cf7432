/*
 * Fills a favorite-sites app widget with a quick search header and one row of site icons sized to
 * the widget's width. The header label comes from the secure and private zone and the browser VPN
 * state. updateRemoteViews lays the views out at once from the sites already held. The reload
 * callback later filters the speed dials, loads their favicons into the shared cache, rebuilds the
 * row and pushes it with updateAppWidget. Each row pass walks favoriteSites with
 * favoriteSiteIterator and two flags, so resizeWidget resets them first.
 */
package com.torbelix.android.widgets.favsites

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.torbelix.android.repo.entities.zone.model.ZoneSecurityPreset
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.ui.R as UiResources
import com.torbelix.android.utils.R as AppResources
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetConfigurator
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.impl.R as WidgetsResources
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager
import java.util.Collections
import kotlin.math.roundToInt

class FavoriteSitesWidgetConfigurator(
    context: Context,
    info: WidgetProvider,
    appWidgetManager: AppWidgetManager?,
    appWidgetId: Int
) : WidgetConfigurator(context, info, appWidgetManager, appWidgetId) {

    /**
     * Starts empty and is replaced only inside the reload callback, so a layout run before that
     * callback shows the no-sites state.
     */
    private var favoriteSites: List<SpeedDial> = Collections.emptyList()
    /**
     * Index of the next site to place. It advances for every favorite-icon column, blank ones
     * included, so it can pass the list size; reachedEndOfFavoriteSites guards the lookup.
     */
    private var favoriteSiteIterator = 0
    private var reachedEndOfFavoriteSites = false
    /**
     * Set once the plus is placed, so a later add-icon column in the same pass becomes an
     * invisible spacer.
     */
    private var addFavoriteSiteIconPresent = false

    private fun addEmptyView(views: RemoteViews, rowId: Int) {
        val item = RemoteViews(context.packageName, WidgetsResources.layout.favorite_sites_item)
        item.setInt(WidgetsResources.id.fav_icon, "setBackgroundResource", AppResources.drawable.empty_shape)
        views.addView(rowId, item)
    }

    /**
     * A site cell uses its cached favicon, else a fallback icon from RemoteFaviconUtils, else the
     * placeholder logo, and opens the site when tapped. Without a site, the given icon becomes the
     * background, and only the add icon gets the add-favorite click. A null icon gives an
     * invisible cell that still takes up its slot.
     */
    private fun addFavoriteSite(views: RemoteViews, rowId: Int, icon: Int?, favoriteSite: SpeedDial?) {
        val item = RemoteViews(context.packageName, WidgetsResources.layout.favorite_sites_item)
        if (favoriteSite != null) {
            faviconCache[favoriteSite.url]?.let {
                item.setImageViewBitmap(WidgetsResources.id.fav_icon, it)
            } ?: RemoteFaviconUtils(context).getFallbackIcon(favoriteSite.url, favoriteSite.name)?.let {
                item.setImageViewBitmap(WidgetsResources.id.fav_icon, it)
            } ?: run {
                item.setInt(WidgetsResources.id.fav_icon, "setBackgroundResource", DEFAULT_ICON_RESOURCE)
            }

            item.setOnClickPendingIntent(WidgetsResources.id.fav_item, setupOpenFavoriteIntent(favoriteSite))
        } else {
            if (icon != null) {
                item.setInt(WidgetsResources.id.fav_icon, "setBackgroundResource", icon)
                if (icon == ADD_ICON_RESOURCE) {
                    addFavoriteSiteIconPresent = true
                    item.setOnClickPendingIntent(WidgetsResources.id.fav_item, setupIntent(WidgetAction.ACTION_ADD_FAVORITE))
                }
            }
            if (icon == null) {
                item.setViewVisibility(WidgetsResources.id.fav_item, View.INVISIBLE)
            }
        }
        views.addView(rowId, item)
    }

    private fun columnToAddFavoriteSite(views: RemoteViews, rowId: Int, endOfFavoriteSites: Boolean) {
        // If there's an add icon added, don't add another one, just mark the end
        addFavoriteSite(views, rowId, if (addFavoriteSiteIconPresent) null else ADD_ICON_RESOURCE, null)
        // Only the column right after the last site passes true; the last-column plus passes
        // false.
        if (endOfFavoriteSites) {
            reachedEndOfFavoriteSites = true
        }
    }

    private fun columnToFavoriteIcon(views: RemoteViews, rowId: Int) {
        // Do not attempt to add any further icons when at the end of favorites
        addFavoriteSite(views, rowId, null, if (reachedEndOfFavoriteSites) null else favoriteSites[favoriteSiteIterator])
        favoriteSiteIterator++
    }

    /**
     * Keeps only speed dials whose url is non-empty. After the favicons load, it rebuilds the row
     * and the add-button state on the same views and pushes them; the quick search bar is not
     * rerun here.
     */
    private fun reloadFavoriteSites(views: RemoteViews) {
        context.retrieveAppWidgetManager().let { am ->
            am.onReposReady {
                favoriteSites = am.speedDials
                    .filter { speedDial ->
                        speedDial.url.isNotEmpty()
                    }

                // Load the icons, then push the updated views to the widget
                RemoteFaviconUtils(context).loadAll(favoriteSites, faviconCache) {
                    resizeWidget(views)
                    setupFavoriteSites(views)
                    appWidgetManager?.updateAppWidget(appWidgetId, views)
                }
            }
        }
    }

    /**
     * The column count is the minimum width plus 2, divided by 74 and rounded: 294 dp gives 4
     * columns and 250 dp gives 3.4, which rounds to 3. Without options every width reads 0, so
     * there are 0 columns and the row stays empty.
     */
    private fun resizeWidget(views: RemoteViews) {
        val options = appWidgetManager?.getAppWidgetOptions(appWidgetId)

        // Clears the cells from the last pass; without this the new cells would be appended to
        // them.
        views.removeAllViews(WidgetsResources.id.icons_row)

        val appWidgetMinWidth: Int = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
        val appWidgetMaxWidth: Int = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) ?: 0
        val appWidgetMinHeight: Int = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0
        val appWidgetMaxHeight: Int = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) ?: 0

        val columnCount = ((appWidgetMinWidth + 2) / 74.0).roundToInt()

        val rowCount = ((appWidgetMaxWidth + 30) / 70.0).roundToInt()
        val smallRowCount = ((appWidgetMinHeight + 30) / 70.0).roundToInt()
        val largeRowCount = ((appWidgetMaxHeight + 30) / 70.0).roundToInt()

        // Reset the iterators in order to preserve sites
        favoriteSiteIterator = 0
        reachedEndOfFavoriteSites = false
        addFavoriteSiteIconPresent = false

        setupLastRow(views, columnCount, WidgetsResources.id.icons_row)
    }

    /**
     * The add button always broadcasts add-favorite. With no sites it is shown; otherwise the icon
     * row is shown and the button is hidden.
     */
    private fun setupFavoriteSites(views: RemoteViews) {
        // Setup add button intent
        views.setOnClickPendingIntent(WidgetsResources.id.fav_add, setupIntent(WidgetAction.ACTION_ADD_FAVORITE))
        if (favoriteSites.isEmpty()) {
            setupViewForNoFavoriteSites(views)
        } else {
            setupViewForFavoriteSites(views)
        }
    }

    /**
     * With sites, column i holds site i until i equals the site count, which gets the plus. The
     * last column also gets the plus, or a blank if the plus has already appeared. For 2 sites and
     * 4 columns the row is site 0, site 1, plus, blank. For 5 sites and 4 columns it is sites 0 to
     * 2, then plus.
     */
    private fun setupLastRow(views: RemoteViews, maxColumnCount: Int, rowId: Int) {
        if (favoriteSites.isEmpty()) {
            for (i in 0 until maxColumnCount) {
                addEmptyView(views, rowId)
            }
        } else {
            // Equals the site count, because resizeWidget has just reset the iterator to 0.
            val plusShouldAppearAt: Int = favoriteSites.size - favoriteSiteIterator
            for (i in 0 until maxColumnCount) {
                when (i) {
                    plusShouldAppearAt -> columnToAddFavoriteSite(views, rowId, true)
                    maxColumnCount - 1 -> columnToAddFavoriteSite(views, rowId, false)
                    else -> {
                        columnToFavoriteIcon(views, rowId)
                    }
                }
                // Once the last site is placed, later favorite-icon columns stay blank instead of
                // indexing past the list.
                if (favoriteSiteIterator == favoriteSites.size) {
                    reachedEndOfFavoriteSites = true
                }
            }
        }
    }

    /**
     * Builds a broadcast to the provider's own class that carries the url under content_data.
     * PendingIntent matching ignores extras, so without distinct data all icons would share
     * request code 0. FLAG_UPDATE_CURRENT would then overwrite the url, and every icon would open
     * the last site.
     */
    private fun setupOpenFavoriteIntent(favoriteSite: SpeedDial): PendingIntent {
        // Setup favSite open intent
        val intent = Intent(context, info.javaClass).apply {
            action = WidgetAction.ACTION_OPEN_FAVORITE.action
            val bundle = Bundle().apply { putString("content_data", favoriteSite.url) }
            this.putExtras(bundle)
            data = Uri.parse(this.toUri(Intent.URI_INTENT_SCHEME)) // Unique data keeps the pending intents of different favorites apart
        }

        // FLAG_IMMUTABLE is added on Android 12 and later, where a PendingIntent must declare its
        // mutability.
        val flags =
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /**
     * If the zone model can't be fetched, this returns before setting the label or the header's
     * quick search click.
     */
    private fun setupQuickSearchBar(views: RemoteViews) {
        val manager = context.retrieveAppWidgetManager()
        val modelId = securePrivateZoneId
        // Could not fetch Secure & private zone, not updating widget
        val sp = manager.getZoneModel(modelId)
            ?: return
        val browserVpnLocation = manager.browserVpnLocation
        val quickSearchTitle = if (manager.browserVpnFeatureAvailable()) {
            // With browser VPN on, the label shows the location's short country name, or nothing
            // while no location is known; otherwise it shows the "off" string.
            context.getString(
                UiResources.string.appwidget_quicksearch_label,
                sp.getDisplayName(context, manager.customModeAvailable()),
                if (manager.isBrowserVpnOn) browserVpnLocation?.countryShort ?: ""
                else context.getString(UiResources.string.vpn_toggle_off)
            )
        } else context.getString(UiResources.string.appwidget_quicksearch_sp_mode_label)


        views.setTextViewText(WidgetsResources.id.input_quicksearch, quickSearchTitle)

        views.setOnClickPendingIntent(WidgetsResources.id.favorite_sites_header, setupIntent(WidgetAction.ACTION_QUICKSEARCH))
    }

    private fun setupRow(views: RemoteViews, maxColumnCount: Int, rowId: Int) {
        for (i in 0 until maxColumnCount) {
            if (i == favoriteSites.size) {
                columnToAddFavoriteSite(views, rowId, true)
            } else {
                columnToFavoriteIcon(views, rowId)
            }
            if (favoriteSiteIterator == favoriteSites.size) {
                reachedEndOfFavoriteSites = true
            }
        }
    }

    private fun setupViewForFavoriteSites(views: RemoteViews) {
        views.setViewVisibility(WidgetsResources.id.icons_row, View.VISIBLE)
        views.setViewVisibility(WidgetsResources.id.fav_add, View.GONE)
    }

    private fun setupViewForNoFavoriteSites(views: RemoteViews) {
        views.setViewVisibility(WidgetsResources.id.fav_add, View.VISIBLE)
    }

    /**
     * Only the reload callback calls updateAppWidget; the layout below changes views alone, using
     * the sites held now.
     */
    override fun updateRemoteViews(views: RemoteViews) {
        reloadFavoriteSites(views)
        resizeWidget(views)
        setupQuickSearchBar(views)
        setupFavoriteSites(views)
    }

    companion object {

        internal val securePrivateZoneId: Long = ZoneSecurityPreset.SECURE_PRIVATE.id.toLong()
        /**
         * addFavoriteSite compares against this value to decide which cell is the plus and gets
         * the add-favorite click.
         */
        internal val ADD_ICON_RESOURCE = WidgetsResources.drawable.ic_fav_sites_add
        val DEFAULT_ICON_RESOURCE = AppResources.drawable.ic_logo_mini_placeholder

        /**
         * Caches the loaded favicons by site url across widget updates
         */
        private val faviconCache: MutableMap<String, Bitmap> = HashMap()

    }

}
