/*
 * Keeps the home-screen widgets in step with app state. It builds a list of widget provider
 * classes from the available widget types, then refreshes them by broadcasting an update for each
 * provider that has placed instances. Refreshes happen on demand through updateWidgets, and also
 * whenever the fastest-location flow emits a positive id, once the injection helper reports its
 * repositories ready. Most other members forward questions about VPN state, locations, speed dials
 * and favicons to the injection helper, so widgets reach those services through this one
 * interface. registerWidgets must run before any refresh, because the provider list starts empty.
 */
package com.torbelix.android.widgets

import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.torbelix.android.fragments.main.appwidgets.BlogNews
import com.torbelix.android.fragments.main.appwidgets.DeviceWideBar
import com.torbelix.android.fragments.main.appwidgets.DeviceWideBox
import com.torbelix.android.fragments.main.appwidgets.FavoriteSites
import com.torbelix.android.fragments.main.appwidgets.FavoriteSitesNeutral
import com.torbelix.android.fragments.main.appwidgets.QuickSearchBar
import com.torbelix.android.fragments.main.appwidgets.QuickSearchBox
import com.torbelix.android.fragments.main.appwidgets.QuickSearchNeutralBox
import com.torbelix.android.repo.DefaultDispatcher
import com.torbelix.android.utils.Logger
import com.torbelix.android.vpn.FastestManager
import com.torbelix.android.widgets.blognews.data.BlogNewsRepository
import com.torbelix.android.widgets.utils.WidgetInjectionHelper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Singleton
internal class AppWidgetManagerImpl @Inject constructor(
    private val fastestManager: FastestManager,
    @ApplicationContext val context: Context,
    @DefaultDispatcher val defaultDispatcher: CoroutineDispatcher,
    private val blogNewsRepository: BlogNewsRepository,
    private val injectionUtils: WidgetInjectionHelper,
) : AppWidgetManager {

    override fun registerWidgets() {
        // Appends one provider class per available type, so a second call lists every provider
        // again and each later refresh broadcasts twice for it.
        widgetClasses += AppWidgetType.availableWidgets
            .map {
                getWidgetProvider(it)
            }
    }

    /**
     * Stays empty until registerWidgets runs; until then updateWidgets does nothing.
     */
    private val widgetClasses = mutableListOf<Class<out AppWidgetProvider>>()

    /**
     * Runs inside runCatching with the context as receiver, so any exception from the system
     * widget manager or the broadcast becomes a failed Result, which the caller drops.
     */
    private fun updateWidget(widgetClass: Class<out AppWidgetProvider>) = context.runCatching {
        val appWidgetManager = android.appwidget.AppWidgetManager.getInstance(this)
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(this, widgetClass))
        val intent = Intent(this, widgetClass).apply {
            action = android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        // Providers with no placed instances get no broadcast; for example, two placed boxes with
        // ids [12, 15] produce one broadcast carrying both ids.
        if (ids.isNotEmpty()) {
            intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            Logger.APPWIDGET.d { "updating app widgets ${ids.contentToString()} [${widgetClass.simpleName}]" }
            sendBroadcast(intent)
        }
    }

    /**
     * The when is exhaustive over the enum, so adding an AppWidgetType entry fails compilation
     * until a branch for it is added here.
     */
    override fun getWidgetProvider(appWidgetType: AppWidgetType): Class<out WidgetProvider> {
        return when (appWidgetType) {
            AppWidgetType.QuickSearchBar -> QuickSearchBar::class.java
            AppWidgetType.QuickSearchBox -> QuickSearchBox::class.java
            AppWidgetType.QuickSearchBoxNeutral -> QuickSearchNeutralBox::class.java
            AppWidgetType.DeviceWideBar -> DeviceWideBar::class.java
            AppWidgetType.DeviceWideBox -> DeviceWideBox::class.java
            AppWidgetType.FavoriteSites -> FavoriteSites::class.java
            AppWidgetType.FavoriteSitesNeutral -> FavoriteSitesNeutral::class.java
            AppWidgetType.BlogNews -> BlogNews::class.java
        }
    }

    override val voiceDeepLink get() = com.torbelix.android.widgets.impl.R.id.deeplink_addressbar_voice

    override val available: Boolean
        get() = true

    override val paidFeature: Boolean
        get() = false

    init {
        // refresh all widgets whenever a valid fastest location id arrives
        injectionUtils.onReposReady {
            // Collection starts only when the helper runs this callback; an emitted id of 7
            // triggers a refresh, while null, 0 or negative ids are skipped.
            fastestManager.getFastestLocationId()
                .onEach {
                    if (it != null && it > 0) {
                        updateWidgets()
                    }
                }
                .launchIn(CoroutineScope(defaultDispatcher))
        }
    }

    override val isNetworkConnected get() = injectionUtils.isConnected()

    override fun onReposReady(callback: () -> Unit) {
        injectionUtils.onReposReady(callback)
    }

    override fun updateWidgets() {
        try {
            Logger.APPWIDGET.v { "updating widgets" }
            // Providers are refreshed in list order, and one failing provider does not stop the
            // rest, because updateWidget swallows its own errors.
            widgetClasses.forEach(::updateWidget)
        } catch (e: Exception) {
            // failures while updating widgets are ignored
        }
    }

    /**
     * These VPN and permission properties are getters rather than stored values, so every read
     * asks the injection helper again.
     */
    override val isVpnStateConnected: Boolean
        get() = injectionUtils.isVpnStateConnected()
    override val isVpnOn: Boolean
        get() = injectionUtils.isVpnOn()
    override fun browserVpnFeatureAvailable() = injectionUtils.browserVpnFeatureAvailable()
    override val isBrowserVpnOn: Boolean
        get() = injectionUtils.isBrowserVpnOn()
    override fun customModeAvailable() = injectionUtils.customModeManagerAvailable()
    override val vpnPermission: Boolean
        get() = injectionUtils.getVpnPermission()

    override fun loadDWLocation(): Flow<com.torbelix.android.vpn.Location?> = injectionUtils.loadDWLocation()

    override val speedDials get() = injectionUtils.cardsRepoGetSpeedDials()

    override fun getGeneratedFavicon(iconChar: String, inverted: Boolean, size: Int) =
        injectionUtils.getGeneratedFavicon(iconChar, inverted, size)

    override val isPro: Boolean get() = injectionUtils.isPro()
    override fun shouldShowOnBoarding() = injectionUtils.shouldShowOnboarding()
    override val descriptionRes: Int get() = injectionUtils.getDescriptionRes()

    /**
     * Unlike the neighbouring members, blog news is read from its repository instead of the
     * injection helper.
     */
    override val allCachedBlogNews get() = blogNewsRepository.getAllCached()

    override fun getZoneModel(zoneId: Long) = injectionUtils.getZoneModel(zoneId)
    override val browserVpnLocation get() = injectionUtils.getBrowserVpnLocation()

    override fun refreshVpn(source: String?) {
        injectionUtils.refreshVpn(source)
    }

    override fun setVpn(state: Boolean) = injectionUtils.setVpn(state)

}
