/*
 * Declares the widget-facing contract on top of BrowserFeature: synchronous reads of Pro, VPN and
 * network state, VPN actions, location and zone lookups, favicon generation, widget registration
 * and refresh, speed dials and cached blog news. Location and blog news come as Flows that callers
 * collect, and onReposReady lets a caller defer work until the repositories are ready.
 */
package com.torbelix.android.widgets

import android.appwidget.AppWidgetProvider
import android.graphics.Bitmap
import com.torbelix.android.feature.BrowserFeature
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.vpn.Location
import com.torbelix.android.widgets.blognews.BlogNewsView
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
interface AppWidgetManager : BrowserFeature {

    val isPro: Boolean
    val isVpnOn: Boolean
    val isBrowserVpnOn: Boolean
    val isVpnStateConnected: Boolean
    val isNetworkConnected: Boolean

    fun customModeAvailable(): Boolean
    fun browserVpnFeatureAvailable(): Boolean

    fun loadDWLocation(): Flow<Location?>
    fun shouldShowOnBoarding(): Boolean

    /**
     * The null default is declared here, so implementations omit it and a call with no arguments
     * passes null.
     */
    fun refreshVpn(source: String? = null)
    fun setVpn(state: Boolean): Boolean

    val browserVpnLocation: Location?

    fun getZoneModel(id: Long): ZoneModel?
    val vpnPermission: Boolean


    fun getGeneratedFavicon(
        iconChar: String,
        inverted: Boolean,
        size: Int
    ): Bitmap?

    fun updateWidgets()
    fun registerWidgets()


    /**
     * The return is nullable, so callers must handle a widget type that has no provider class.
     */
    fun getWidgetProvider(appWidgetType: AppWidgetType): Class<out AppWidgetProvider>?

    // widgets

    val voiceDeepLink: Int

    val descriptionRes: Int

    // speed dial
    val speedDials: List<SpeedDial>


    // blog news cache
    val allCachedBlogNews: Flow<List<BlogNewsView>>

    // invoked once the repositories are ready
    fun onReposReady(callback: () -> Unit)

}
