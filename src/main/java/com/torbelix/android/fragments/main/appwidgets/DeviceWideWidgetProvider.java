/*
 * Draws and drives a home-screen widget for the device-wide VPN. The widget shows the VPN or
 * network state and the device's local IP addresses, and offers two tap targets. onUpdate waits
 * for one device-wide Location value and then redraws every widget ID with a context themed for
 * the light or dark variant. Taps come back as broadcasts to the same concrete subclass. onReceive
 * defers them until the app and repositories are ready, then either toggles the VPN for Pro
 * clients or opens the device-wide settings deep link.
 */
package com.torbelix.android.fragments.main.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.core.R;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.mimic.SimpleVPNState;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.utils.DeepLinkProvider;
import com.torbelix.android.utils.TentaImageUtils;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Home screen widget for the device-wide (DW in code) VPN.
 */
abstract class DeviceWideWidgetProvider extends AppWidgetProvider implements ThemedWidgetInfo {

    /**
     * Custom broadcast actions that the widget's own click PendingIntents send back to this
     * provider; handleReceivedIntent switches on exactly these two.
     */
    private static final String ACTION_DEVICEWIDE = "com.torbelix.android.Widget.DEVICE_WIDE";
    private static final String ACTION_DEVICEWIDE_SETTINGS = "com.torbelix.android.Widget.DEVICE_WIDE_SETTINGS";

    /**
     * Holds the SharedPreferences file name and per-widget key prefix for this widget type; the
     * provider's getWidgetPrefix and getWidgetPrefs delegate here, so IWidgetInfo helpers given
     * the provider read and remove keys such as "dwwidget_12" in that file.
     */
    static final IWidgetInfo dwWidgetInfo = new IWidgetInfo() {
        private static final String PREF_PREFIX_KEY = "dwwidget_";
        private static final String PREFS_DW = "com.torbelix.android.components.widgets.DeviceWideWidget";

        @Override
        public String getWidgetPrefix() {
            return PREF_PREFIX_KEY;
        }

        @Override
        public String getWidgetPrefs() {
            return PREFS_DW;
        }
    };

    //////////////
    // Update
    //
    private static void updateAppWidget(final Location loc,
                                        final Context context,
                                        final ThemedWidgetInfo widget,
                                        final AppWidgetManager appWidgetManager,
                                        int widgetId) {
        // First determine views (light or dark)
        RemoteViews views = new RemoteViews(context.getPackageName(),
                widget.isLight() ?
                        R.layout.appwidget_devicewide_light :
                        R.layout.appwidget_devicewide_dark);

        // Fill views with data
        String ipString = getIpString(context);
        // The network check comes first: with no connection the title shows the no-network text,
        // the IP line is hidden and the icon is uncolored, whatever the location or Pro state.
        if (!NetworkInfoVM.isConnected()) {
            // No network
            views.setTextViewText(R.id.dw_title, context.getString(R.string.locstate_nonetwork));
            updateColors(context, views, false);
            views.setViewVisibility(R.id.dw_text, View.GONE);
        }
        else if (loc != null && ClientVM.getClient().isPro()) {
            // Has Pro pack and some location information ; VPN may be on or off
            boolean vpnTargetOn = MimicVpnService.isVpnOn(context);
            // The current service state is mapped to a SimpleVPNState entry whose descriptionRes
            // is a format string filled with the location's city and short country code.
            MimicVpnService.VpnState vpnState = (MimicVpnService.VpnState) MimicVpnService.getState().getValue();
            SimpleVPNState.Companion state = SimpleVPNState.Companion
                    .forState(SimpleVPNState.Companion
                            .fromVpnState(vpnState));
            // Only the target flag from isVpnOn decides between the state text and the plain off
            // text; the live vpnState only picks which state text is used.
            views.setTextViewText(R.id.dw_title, vpnTargetOn ?
                    context.getString(state.descriptionRes, loc.getCity(), loc.getCountryShort()) :
                    context.getString(R.string.appwidget_dw_off));
            views.setViewVisibility(R.id.dw_text, View.VISIBLE);
            // Accent coloring needs both the on target and vpnState.isConnected(); a VPN targeted
            // on but not yet connected keeps the surface color.
            updateColors(context, views, vpnTargetOn && vpnState.isConnected());
        }
        else {
            // No location information or no Pro pack: shown as off
            views.setTextViewText(R.id.dw_title, context.getString(R.string.appwidget_dw_off));
            views.setViewVisibility(R.id.dw_text, View.VISIBLE);
            updateColors(context, views, false);
        }
        // Set after the branches so every branch gets the IP text, including the no-network one
        // where the view is hidden.
        views.setTextViewText(R.id.dw_text, ipString);

        // Clicks : icon to toggle VPN off/on; main area (title) to open Device-wide settings page
        Uri dummy = Uri.parse("widgets.example/appwidget/" + widgetId);
        // Each widget ID gets its own data URI, so Intent.filterEquals keeps different widgets'
        // intents distinct and FLAG_UPDATE_CURRENT cannot overwrite another widget's
        // PendingIntent; the toggle and settings intents also differ by action despite sharing
        // request code 0, and both target the concrete light or dark subclass.
        Intent vpnToggle = new Intent(context, widget.getClass());
        vpnToggle.setAction(ACTION_DEVICEWIDE);
        vpnToggle.setData(dummy);
        PendingIntent pendingVpnToggle = PendingIntent
                .getBroadcast(context, 0, vpnToggle, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.icon_dw_vpn, pendingVpnToggle);
        Intent settings = new Intent(context, widget.getClass());
        settings.setAction(ACTION_DEVICEWIDE_SETTINGS);
        settings.setData(dummy);
        PendingIntent pendingSettings = PendingIntent
                .getBroadcast(context, 0, settings, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.btn_dw_fantom, pendingSettings);

        // Update widget and be done
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Recolors the VPN icon and the title together, using the accent color when isOn and the
     * on-surface color otherwise.
     */
    private static void updateColors(final Context context,
                                     final RemoteViews views,
                                     final boolean isOn) {

        int colorRes = isOn ? org.xwalk.core.R.attr.colorAccent : R.attr.colorOnSurface;
        int valueRes = isOn ? R.color.color_accent : R.color.color_on_surface;
        // The context is the ContextThemeWrapper built in onUpdate, so the theme attribute is
        // looked up against the widget's light or dark overlay, with the plain color resource
        // passed alongside it.
        valueRes = TentaUtils.resolveResourceId(context, colorRes, valueRes);
        int nyVal = context.getResources().getColor(valueRes);

        // A Vector drawable cannot be addressed directly! Pre-render it.
        Bitmap bmp =
                TentaImageUtils.getTintedBitmapFromVector(
                        context, R.drawable.ic_appwidget_dw_vpn, nyVal);
        views.setImageViewBitmap(R.id.icon_dw_vpn, bmp);

        // TextViews support color changes directly
        views.setTextColor(R.id.dw_title, nyVal);
    }

    /**
     * See {@link AppWidgetProvider#onUpdate(Context, AppWidgetManager, int[])}.
     */
    @Override
    public void onUpdate(final Context context,
                         final AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {

        // Wait for the device-wide location before updating the widgets
        final LiveData<Location> locationLD = VpnCenterBridge.loadDWLocation();
        // observeForever is needed because a provider has no lifecycle owner; the observer removes
        // itself on the first value, so only one location is used per update and later emissions
        // do not redraw.
        locationLD.observeForever(new Observer<Location>() {
            @Override
            public void onChanged(final Location lc) {
                // Refresh all widgets, set themed context for resources
                locationLD.removeObserver(this);
                // A null location is passed through as is and makes updateAppWidget show the off
                // state.
                Context tWC = new ContextThemeWrapper(context, isLight() ?
                        R.style.TentaTheme_Overlay_AppWidget_Devicewide_Light :
                        R.style.TentaTheme_Overlay_AppWidget_Devicewide_Dark);
                for (int appWidgetId : appWidgetIds) {
                    updateAppWidget(lc, tWC, DeviceWideWidgetProvider.this,
                            appWidgetManager, appWidgetId);
                }
            }
        });
    }

    /**
     * See {@link AppWidgetProvider#onDeleted(Context, int[])}
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

        // Removes each deleted widget's stored entry from this widget type's preferences file.
        for (int appWidgetId : appWidgetIds) {
            IWidgetInfo.deleteWidgetTargetPref(context, this, appWidgetId);
        }
    }

    //////////////
    // OnReceive
    //
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Intents with no action have nothing to match and go straight to the base class.
        if (intent == null || intent.getAction() == null) {
            super.onReceive(context, intent);
        }
        else {
            Runnable performOnReceive = () -> handleReceivedIntent(context, intent,
                    intent.getAction());
            // Every actioned intent, including the standard widget update and delete broadcasts,
            // waits until the app and repositories are ready before it is handled.
            AppVM.onAppAndReposReady(performOnReceive::run);
        }
    }

    private void handleReceivedIntent(final Context context,
                                      final Intent intent,
                                      final String action) {
        switch (action) {
            case ACTION_DEVICEWIDE:
                // Toggle DW VPN on/off
                Observer<Boolean> proObserver = new Observer<Boolean>() {
                    @Override
                    public void onChanged(final Boolean isPro) {
                        // Removed first so only the current Pro value is acted on and a later
                        // change of Pro status cannot toggle the VPN again.
                        ClientVM.getInstance().proLiveData.removeObserver(this);
                        if (isPro) {
                            boolean running = MimicVpnService.running;
                            boolean vpnOn = MimicVpnService.isVpnOn(context);
                            // Truth table: running and on gives target off; running and off gives
                            // on; not running and off gives on; not running but on skips setVpnOn
                            // and only refreshes.
                            boolean targetOn = !running || !vpnOn;
                            // VPN meant to be on but not running: just refresh; otherwise toggle it
                            if ((!running && vpnOn) || MimicVpnService.setVpnOn(context, targetOn)) {
                                // Refreshes only in the not-running-but-on case or when setVpnOn
                                // returns true.
                                MimicVpnService.refreshVpn(context, "dw-widget");
                            }
                        }
                        else {
                            // Non-pro: just open device-wide activity
                            openDeviceWideSettings(context);
                        }
                    }
                };
                ClientVM.getInstance().proLiveData.observeForever(proObserver);
                break;
            case ACTION_DEVICEWIDE_SETTINGS:
                // Open DW settings from center area click
                openDeviceWideSettings(context);
                break;
            // Anything else, such as the standard update or delete broadcasts, goes to
            // AppWidgetProvider, which dispatches to onUpdate or onDeleted.
            default:
                super.onReceive(context, intent);
                break;
        }
    }

    /**
     * Builds the global-settings deep link for "devicewide"; a null intent is skipped and any
     * exception is swallowed, so a failed link leaves the tap with no effect.
     */
    private static void openDeviceWideSettings(final Context context) {
        try {
            Intent dwActivity = DeepLinkProvider.forGlobalSettings(context,
                    "devicewide").asIntent();
            if (dwActivity != null) {
                context.startActivity(dwActivity);
            }
        }
        catch (Exception e) {
            // Ignore!
        }
    }

    /**
     * Joins the local addresses with ", " into a singular or plural label. With two addresses the
     * text is "a, b" in the plural resource; with null it is "?" in the singular one.
     */
    private static String getIpString(final Context ctx) {
        ArrayList<String> ipStrings = TentaUtils.getLocalIpAddress();
        String str = "?";
        if (ipStrings != null) {
            str = StringUtils.join(ipStrings.toArray(new String[0]), ", ");
        }
        // Plural for any size other than one, so an empty list also picks the plural form with an
        // empty address text.
        int resourceID = ipStrings != null && ipStrings.size() != 1 ?
                R.string.txt_ipaddresses :
                R.string.txt_ipaddress;
        return ctx.getString(resourceID, str).trim();
    }

    //////////////
    // Interfaces
    //
    @Override
    public String getWidgetPrefix() {
        return dwWidgetInfo.getWidgetPrefix();
    }

    @Override
    public String getWidgetPrefs() {
        return dwWidgetInfo.getWidgetPrefs();
    }

}
