/*
 * Supplies a no-op AppWidgetManager. Every status property, including BrowserFeature's available
 * and paidFeature, reports false, and every lookup returns null or an empty list. Every action
 * does nothing, and both flows complete without emitting.
 */
package com.torbelix.android.widgets

import android.appwidget.AppWidgetProvider
import android.graphics.Bitmap
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.vpn.Location
import com.torbelix.android.widgets.blognews.BlogNewsView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Default empty implementation of [AppWidgetManager]
 */
class AppWidgetManagerEmpty : AppWidgetManager {

    override val available: Boolean get() = false // not available

    override val isPro: Boolean get() = false

    override val isVpnOn: Boolean get() = false
    override val isBrowserVpnOn: Boolean get() = false
    override val isVpnStateConnected: Boolean get() = false
    override val isNetworkConnected: Boolean get() = false

    override fun customModeAvailable(): Boolean = false
    override fun browserVpnFeatureAvailable(): Boolean = false

    override val browserVpnLocation: Location? get() = null

    override val vpnPermission: Boolean get() = false


    override fun shouldShowOnBoarding() = false

    override fun refreshVpn(source: String?) {}

    /**
     * Changes nothing and reports false.
     */
    override fun setVpn(state: Boolean): Boolean = false

    /**
     * An empty flow builder completes as soon as it is collected, so collectors receive no value,
     * not even null.
     */
    override fun loadDWLocation(): Flow<Location?> = flow { }

    override fun getZoneModel(id: Long): ZoneModel? = null

    override fun getGeneratedFavicon(iconChar: String, inverted: Boolean, size: Int): Bitmap? =
        null


    override fun updateWidgets() {}
    override fun registerWidgets() {}

    override val paidFeature: Boolean get() = false

    override fun getWidgetProvider(appWidgetType: AppWidgetType): Class<out AppWidgetProvider>? = null

    override val voiceDeepLink: Int get() = -1

    /**
     * 0 is never a valid Android resource id, so this value must not be passed to a resource
     * lookup.
     */
    override val descriptionRes: Int get() = 0

    override val speedDials: List<SpeedDial> get() = emptyList()

    override val allCachedBlogNews: Flow<List<BlogNewsView>> get() = flow { }

    /**
     * The callback is dropped and never invoked, so any work deferred through it does not run.
     */
    override fun onReposReady(callback: () -> Unit) {}

}
