/*
 * Records app-widget interactions under one tracked screen, exposes whether device-wide VPN is
 * available, and asks the system to pin a home-screen widget. pinAppWidget records analytics
 * first, then maps the widget type to a provider class through the injected widget manager. If the
 * platform widget manager supports pinning and a provider exists, it sends a pin request;
 * otherwise it calls the caller's snackbar callback.
 */
package com.torbelix.android.fragments.main.settings

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.utils.Logger
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.widgets.AppWidgetManager
import com.torbelix.android.widgets.AppWidgetType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppWidgetViewModel @Inject constructor(
    private val vpnManager: VpnFeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val appWidgetManager: AppWidgetManager
) : ViewModel() {

    /**
     * Every interaction recorded and logged by pinAppWidget uses this single screen value.
     */
    private val screen = TrackedScreen.InstallAppWidgets
    /**
     * A computed getter, so each read asks the VPN manager again and reflects its current state
     * rather than a cached value.
     */
    val dwVpnAvailable: Boolean
        get() = vpnManager.deviceWideVpnManager.available


    /**
     * The analytics event is recorded before any null or support check, so failed attempts are
     * tracked too. A null context gives only a warning log, with no pin request and no snackbar.
     */
    fun pinAppWidget(
        context: Context?,
        widgetType: AppWidgetType,
        analyticsEvent: String,
        isDarkTheme: Boolean,
        showSnackBar: () -> Unit
    ) {
        // For example, isDarkTheme = true sends "dark" as the third argument to recordInteraction
        // and into the log line below.
        val theme = if (isDarkTheme) "dark" else "light"
        analyticsManager.recordInteraction(screen, analyticsEvent, theme)

        // the system widget manager can only be looked up with a context
        val appWidgetManager = context?.let { android.appwidget.AppWidgetManager.getInstance(it) }
        // The local appWidgetManager above shadows the injected field, so `this.` is needed here
        // to reach the app's own manager; a null result means no provider is mapped for this
        // widget type.
        val providerClass = this.appWidgetManager.getWidgetProvider(widgetType)
        Logger.APPWIDGET.v { "tracking $screen :: $analyticsEvent / $theme -- ${providerClass?.simpleName}" }

        if (context != null && appWidgetManager != null) {
            when {
                // When the launcher cannot pin widgets, the else branch shows the snackbar, the
                // same outcome as a missing provider class.
                appWidgetManager.isRequestPinAppWidgetSupported -> {
                    if (providerClass != null) {
                        // The empty Bundle adds no options and the null callback means no success
                        // notification comes back; the launcher still asks the user to confirm
                        // before the widget is placed.
                        appWidgetManager.requestPinAppWidget(
                            ComponentName(context, providerClass),
                            Bundle(),
                            null
                        )
                    } else {
                        showSnackBar()
                    }
                }

                else -> {
                    showSnackBar()
                }
            }

        } else {
            Logger.APPWIDGET.w { "halt: context or app widget manager is null!" }
        }
    }
}
