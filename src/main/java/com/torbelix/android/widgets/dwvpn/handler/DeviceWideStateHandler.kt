/*
 * Handles the device-wide VPN widget tap according to the widget manager's pro and VPN-permission
 * state. A pro client with permission has the VPN switched to the opposite state. A pro client
 * without permission is sent to the device-wide screen, where permission can be requested. A
 * non-pro client is handed to DeviceWideSettingsHandler with the same screen and bundle.
 */
package com.torbelix.android.widgets.dwvpn.handler

import android.content.Context
import android.os.Bundle
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.utils.R as AppResources
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.WidgetDeepLinkProvider
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager

internal class DeviceWideStateHandler(screen: TrackedScreen) : WidgetBroadcastHandler(screen) {

    override fun handle(context: Context, bundle: Bundle?) {
        val am = context.retrieveAppWidgetManager()
        if (am.isPro) {
            Logger.APPWIDGET.e { "Client is pro!" }
            if (am.vpnPermission) {
                val isDWOn = am.isVpnOn
                // setVpn is called for the inverted state first; only when it returns true is the
                // switch tracked and refreshVpn run. The tracked value is the target state, so
                // "off" means the VPN was on.
                if (shouldRefreshVpn(isDWOn, context)) {
                    track(context, "switch_dw", if (isDWOn) "off" else "on")
                    am.refreshVpn("dw-widget")
                }
            } else {
                // Without VPN permission, open the device-wide screen so it can be requested
                WidgetDeepLinkProvider.forDeviceWideCm(context).asIntent()?.let {
                    track(context, "open_dw")
                    context.startActivity(it)
                }
            }
        } else {
            Logger.APPWIDGET.e { "CLIENT IS NOT PRO! opening device-wide settings" }
            // A new settings handler is built here, so this path opens the same screen and records
            // the same event as that handler.
            DeviceWideSettingsHandler(screen).handle(context, bundle)
        }
    }

    override fun handleWithOnboardingFirst(context: Context) {
        WidgetDeepLinkProvider.forDeviceWideNoOnboarding(context, AppResources.id.nav_device_wide).asIntent()?.let {
            track(context, "open_dw")
            context.startActivity(it)
        }
    }

    /**
     * Fetches the manager again instead of reusing the caller's, and returns setVpn's result as
     * the go-ahead to refresh.
     */
    private fun shouldRefreshVpn(isDWOn: Boolean, context: Context): Boolean {
        return context.retrieveAppWidgetManager().let { am -> am.setVpn(!isDWOn) }
    }

}
