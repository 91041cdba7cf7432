/*
 * Fills a home-screen box widget's RemoteViews from a possibly null location plus network, pro and
 * VPN flags read from retrieveAppWidgetManager(). updateRemoteViews picks one of three setups: no
 * network, VPN on, or VPN off. Each setup writes the title and switch text, then hands off to
 * updateColors, which picks the switch drawable and one text color for both labels. Click intents
 * for the switch and the settings button are attached last, whatever state was drawn.
 */
package com.torbelix.android.widgets.dwvpn.box

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.torbelix.android.ui.R.string
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.TentaImageUtils
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.vpn.Location
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetConfigurator
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.impl.R
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager

import androidx.appcompat.R as AppCompatR
import com.google.android.material.R as MaterialR
import com.torbelix.android.utils.R as AppResources

/**
 * Configurator for the DeviceWideBox-Widget.
 * This Configurator setup different Views for different DW VPN states accessible via the [location]
 */
class DeviceWideBoxWidgetConfigurator(
    val location: Location?,
    context: Context,
    info: WidgetProvider,
    appWidgetManager: AppWidgetManager?,
    appWidgetId: Int
) : WidgetConfigurator(context, info, appWidgetManager, appWidgetId) {

    /**
     * The on/off flag here is the same one that picks the text color, so the switch drawable and
     * the label colors always agree.
     */
    @DrawableRes
    private fun getSwitchImageResource(on: Boolean) =
        if (on) R.drawable.ic_dw_vpn_box_widget_switch_on_light
        else R.drawable.ic_dw_vpn_box_widget_switch_off_light

    private fun setupViewForDwVpnOff(views: RemoteViews) {
        // Joins city and country across two lines, e.g. city "Lyon" and country "France" give
        // "Lyon,\nFrance"; a null location shows the appwidget_dw_off string instead.
        val cityCountry = location?.let { "${it.city},\n${it.country}" }
            ?: context.getString(string.appwidget_dw_off)

        val offTxt = context.getString(string.off)

        views.setTextViewText(R.id.dw_box_title, cityCountry)
        views.setTextViewText(R.id.dw_switch_text, offTxt)

        updateColors(context, views, false)
    }

    private fun setupViewForDwVpnOn(views: RemoteViews) {
        if (location != null) {
            val widgetManager = context.retrieveAppWidgetManager()
            // isVpnOn alone decides the switch label, but the highlight colors below also need
            // isVpnStateConnected. So a VPN that is on but not yet connected shows the "on" text
            // in the off colors.
            val dwOn = widgetManager.isVpnOn
            Logger.APPWIDGET.d { "Dw to ${location.city} is ${if (dwOn) "ON" else "OFF"}" }

            val cityCountry = location?.let { "${it.city},\n${it.country}" }
                ?: context.getString(string.appwidget_dw_off)
            val switchTxt = context.getString(if (dwOn) string.on else string.off)

            views.setTextViewText(R.id.dw_box_title, cityCountry)
            views.setTextViewText(R.id.dw_switch_text, switchTxt)

            updateColors(context, views, dwOn && widgetManager.isVpnStateConnected)
        }
    }

    /**
     * Shows the no-network text with an "off" label and off colors, whatever the location or pro
     * state is.
     */
    private fun setupViewForNoNetwork(views: RemoteViews) {
        val noConnectionTxt = context.getString(AppResources.string.locstate_nonetwork)
        views.setTextViewText(R.id.dw_box_title, noConnectionTxt)
        views.setTextViewText(R.id.dw_switch_text, context.getString(string.off))
        updateColors(context, views, false)
        Logger.APPWIDGET.e { "NO NETWORK for $info! Updated DwVpn Widget [$appWidgetId]"}
    }

    @Suppress("DEPRECATION")
    private fun updateColors(context: Context, views: RemoteViews, on: Boolean) {
        // The on state uses the accent theme attribute and the off state uses the surface
        // attribute. Each comes paired with its own fallback color resource.
        @AttrRes val attrRes = if (on) AppCompatR.attr.colorAccent else MaterialR.attr.colorSurface
        @ColorRes val fallbackRes =
            if (on) AppResources.color.accent else AppResources.color.on_background
        // The attribute and fallback go to resolveResourceId, and the returned id is read with
        // getColor. The resulting single color is applied to both text views.
        val color = context.getColor(TentaUtils.resolveResourceId(context, attrRes, fallbackRes))

        views.setImageViewResource(R.id.dw_switch_button, getSwitchImageResource(on))
        views.setTextColor(R.id.dw_box_title, color)
        views.setTextColor(R.id.dw_switch_text, color)

        Logger.APPWIDGET.d {
            val colorTxt = TentaImageUtils.getColorHex(color)
            "Set up DwVpn Widget [$appWidgetId] ${if (on) "ON" else "OFF"}, color $colorTxt"
        }
    }

    override fun updateRemoteViews(views: RemoteViews) {
        val widgetManager = context.retrieveAppWidgetManager()
        val isPro = widgetManager.isPro

        // Branch order matters: network is checked first, so a lost connection wins even when a
        // location exists and the client is pro. The on path needs both a location and pro; either
        // one missing falls through to off.
        when {
            !widgetManager.isNetworkConnected -> {
                Logger.APPWIDGET.e { "updating view for DW BAR: NO NETWORK!" }
                setupViewForNoNetwork(views)
            }
            location != null && isPro -> {
                Logger.APPWIDGET.i { "updating view for DW BAR: DW ON" }
                setupViewForDwVpnOn(views)
            }
            else -> {
                Logger.APPWIDGET.e {
                    val locTxt = if (location == null) " location null" else ""
                    val clientTxt = if (!isPro) " client not pro" else ""
                    "updating view for DW BAR: DW OFF! Cause:$locTxt$clientTxt"
                }
                setupViewForDwVpnOff(views)
            }
        }

        // Attached after the when block, so the switch and settings targets are set in every one
        // of the three states.
        views.setOnClickPendingIntent(R.id.dw_switch, setupIntent(WidgetAction.ACTION_DEVICEWIDE))
        views.setOnClickPendingIntent(
            R.id.btn_dw_fantom,
            setupIntent(WidgetAction.ACTION_DEVICEWIDE_SETTINGS)
        )
    }
}
