/*
 * Fills the device-wide VPN bar widget's RemoteViews from the shared widget-manager state and the
 * location it is given. updateRemoteViews picks one of three title and colour states (no network,
 * VPN on, VPN off), then always writes the local IP line and wires two click intents. The
 * manager's flags decide the final look together with the location.
 */
package com.torbelix.android.widgets.dwvpn.bar

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.torbelix.android.ui.R.string as TentaString
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.R as AppResources
import com.torbelix.android.utils.TentaImageUtils
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.vpn.Location
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetConfigurator
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.impl.R
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager

class DeviceWideBarWidgetConfigurator(
    val location: Location?,
    context: Context,
    info: WidgetProvider,
    appWidgetManager: AppWidgetManager?,
    appWidgetId: Int
) : WidgetConfigurator(context, info, appWidgetManager, appWidgetId) {

    /**
     * Builds the IP line for dw_text; a null address list shows "?" with the singular label.
     */
    private fun getIpString(context: Context): String {
        val ips = TentaUtils.getLocalIpAddress()
        val ipStr = ips?.joinToString(", ") ?: "?"
        Logger.APPWIDGET.d {"DwVpn Widget [$appWidgetId] ip string is $ipStr" }
        return context.getString(
            if (ips != null && ips.size != 1) TentaString.txt_ipaddresses
            else TentaString.txt_ipaddress, ipStr
        ).trim()
    }

    private fun setupViewForDwVpnOn(views: RemoteViews) {

        // Does nothing when location is null; updateRemoteViews only calls this after checking
        // that it is non-null.
        location?.also {
            val dWidgetManager = retrieveAppWidgetManager(context)
            val isVpnOn = dWidgetManager.isVpnOn
            Logger.APPWIDGET.d { "Dw to ${it.city} is ${if(isVpnOn) "ON" else "OFF"}" }
            // Even on this path the manager may report the VPN off, so the title falls back to the
            // off text.
            val titleString = if (isVpnOn) {
                context.getString(dWidgetManager.descriptionRes, it.city, it.countryShort)
            } else {
                context.getString(TentaString.appwidget_dw_off)
            }
            views.setTextViewText(R.id.dw_title, titleString)
            views.setViewVisibility(R.id.dw_text, View.VISIBLE)
            // Accent colouring needs both VPN on and a connected state; a VPN that is on but not
            // yet connected keeps the neutral colours.
            updateColors(context, views, isVpnOn && dWidgetManager.isVpnStateConnected)
        }
    }

    private fun setupViewForNoNetwork(views: RemoteViews) {
        views.setTextViewText(
            R.id.dw_title,
            context.getString(AppResources.string.locstate_nonetwork)
        )
        updateColors(context, views, false)
        views.setViewVisibility(R.id.dw_text, View.GONE)

        Logger.APPWIDGET.e {"NO NETWORK for $info! Updated DwVpn Widget [$appWidgetId]"}
    }

    private fun setupViewForDwVpnOff(views: RemoteViews) {
        views.setTextViewText(
            R.id.dw_title, context.getString(TentaString.appwidget_dw_off))
        views.setViewVisibility(R.id.dw_text, View.VISIBLE)
        updateColors(context, views, false)
    }

    private fun updateColors(context: Context, views: RemoteViews, onState: Boolean) {
        // The on state uses the theme accent attribute, otherwise the surface attribute, each
        // paired with a default colour resource passed to resolveResourceId.
        val (defaultColorAttr, defaultColor) = if (onState) Pair(
            androidx.appcompat.R.attr.colorAccent,
            AppResources.color.accent
        ) else Pair(
            com.google.android.material.R.attr.colorSurface,
            AppResources.color.on_background
        )
        val titleColor = context.getColor(TentaUtils.resolveResourceId(context, defaultColorAttr, defaultColor))
        // The icon is rebuilt as a bitmap tinted with the title colour, so the icon and the text
        // always match.
        val colouredBitmap = TentaImageUtils.getTintedBitmapFromVector(
            context, R.drawable.ic_appwidget_dw_vpn, titleColor
        )
        views.setImageViewBitmap(R.id.icon_dw_vpn, colouredBitmap)
        views.setTextColor(R.id.dw_title, titleColor)
        Logger.APPWIDGET.d {"Set up DwVpn Widget [$appWidgetId] ${if (onState) "ON" else "OFF"}, color ${TentaImageUtils.getColorHex(titleColor)}" }
    }

    override fun updateRemoteViews(views: RemoteViews) {
        val dWidgetManager = retrieveAppWidgetManager(context)
        val isPro = dWidgetManager.isPro
        val hasNetwork = dWidgetManager.isNetworkConnected
        // The network check comes first: with no network the widget shows the no-network state
        // even if a location and pro status are present.
        if (!hasNetwork) {
            Logger.APPWIDGET.e { "updating view for DW BAR: NO NETWORK!" }
            setupViewForNoNetwork(views)
        } else if (location != null && isPro) {
            Logger.APPWIDGET.i { "updating view for DW BAR: DW ON" }
            setupViewForDwVpnOn(views)
        } else {
            Logger.APPWIDGET.e { "updating view for DW BAR: DW OFF! Cause:${if (location == null) " location null" else ""}${if (!isPro) " client not pro" else ""}" }
            // Covers a null location or a non-pro client.
            setupViewForDwVpnOff(views)
        }
        // Written after every branch, so the IP text is refreshed even when dw_text is hidden.
        views.setTextViewText(R.id.dw_text, getIpString(context))

        // Tapping the icon fires the device-wide action and the other button fires its settings
        // action; the provider maps these actions to their handlers.
        views.setOnClickPendingIntent(
            R.id.icon_dw_vpn, setupIntent(WidgetAction.ACTION_DEVICEWIDE)
        )
        views.setOnClickPendingIntent(
            R.id.btn_dw_fantom, setupIntent(WidgetAction.ACTION_DEVICEWIDE_SETTINGS)
        )
    }
}
