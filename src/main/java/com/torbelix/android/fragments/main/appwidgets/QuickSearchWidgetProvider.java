/*
 * Runs a quick-search widget whose taps open search, voice search, the home page or configuration
 * for one zone. Each widget ID's zone ID is read from the quick-search preferences written by
 * QuickSearchConfigFragment. updateAppWidget loads that zone model once and setupForZone chooses
 * the text and click intents. setupIntent gives each click a broadcast back to the widget's own
 * class carrying the zone and widget IDs. onReceive turns those broadcasts into deep-link activity
 * starts.
 */
package com.torbelix.android.fragments.main.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.utils.DeepLinkProvider;

/**
 * Quick search widget, giving quick access to search, voice search or the home page of the
 * zone it is configured for.
 */
abstract class QuickSearchWidgetProvider extends AppWidgetProvider implements ThemedWidgetInfo {

    /**
     * Names the SharedPreferences file and key prefix for stored zone targets; an entry such as
     * "qswidget_42" holds the zone ID for widget 42, and QuickSearchConfigFragment writes these
     * keys through this object.
     */
    static final IWidgetInfo qsWidgetInfo = new IWidgetInfo() {
        private static final String PREF_PREFIX_KEY = "qswidget_";
        private static final String PREFS_QS = "com.torbelix.android.components.widgets.QuickSearchWidget";

        @Override
        public String getWidgetPrefix() {
            return PREF_PREFIX_KEY;
        }

        @Override
        public String getWidgetPrefs() {
            return PREFS_QS;
        }
    };

    /**
     * Broadcast actions for the clickable areas; onReceive matches the three zone actions together
     * and handles configuration separately.
     */
    private static final String ACTION_HOME = "com.torbelix.android.Widget.HOME";
    private static final String ACTION_VOICESEARCH = "com.torbelix.android.Widget.VOICE_SEARCH";
    private static final String ACTION_QUICKSEARCH = "com.torbelix.android.Widget.QUICK_SEARCH";
    private static final String ACTION_CONFIGURE = "com.torbelix.android.Widget.CONFIGURE";

    //////////////
    // Update
    //
    private static PendingIntent setupIntent(final Context context,
                                             final ThemedWidgetInfo widget,
                                             final Object objectOrClass,
                                             final int appwidgetId,
                                             final long address) {
        // A Class argument replaces the target class, a String becomes the action, and any other
        // value sets neither. For example, widget 42 with ACTION_QUICKSEARCH and zone 7 gives a
        // broadcast with that action, extra tenta.zone 7 and data "widgets.example/appwidget/42".
        Intent intent = new Intent(context, widget.getClass());
        if (objectOrClass instanceof Class) {
            intent.setClass(context, (Class) objectOrClass);
        }
        else if (objectOrClass instanceof String) {
            intent.setAction((String) objectOrClass);
        }
        // Only positive zone IDs are attached; onReceive treats a missing extra as 0 and ignores
        // the tap.
        if (address > 0) {
            intent.putExtra("tenta.zone", address);
        }
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
        // The per-widget data URI keeps PendingIntents of different widgets distinct under
        // Intent.filterEquals, since all of them use request code 0 and FLAG_UPDATE_CURRENT.
        intent.setData(Uri.parse("widgets.example/appwidget/" + appwidgetId));
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Resolves the stored zone and hands the result to setupForZone; without a stored target
     * loadWidgetTarget returns 0 and the widget is drawn unconfigured.
     */
    static void updateAppWidget(final Context context,
                                final ThemedWidgetInfo widget,
                                final AppWidgetManager appWidgetManager,
                                final int appWidgetId) {

        // First, find out the destination ID, if any
        long zoneId = IWidgetInfo.loadWidgetTarget(context, widget, appWidgetId);
        if (zoneId <= 0) {
            // The widget isn't associated with a Zone yet: configuration required
            setupForZone(zoneId, null, context, widget, appWidgetManager, appWidgetId);
        }
        else {
            // Observe for a value to become ready before using it.
            final LiveData<ZoneModel> zoneLD = ZoneBridge.loadZoneModel(zoneId);
            // observeForever is used with no lifecycle owner, and the observer detaches after the
            // first value, so each update draws once even if the zone changes later.
            zoneLD.observeForever(new Observer<ZoneModel>() {
                @Override
                public void onChanged(final ZoneModel zone) {
                    setupForZone(zoneId, zone, context, widget, appWidgetManager, appWidgetId);
                    zoneLD.removeObserver(this);
                }
            });
        }
    }

    /**
     * The branches are checked in order: a positive ID with no zone means deleted, a positive ID
     * with a remote zone is usable, and anything else, an ID of 0 or a local zone, asks for
     * configuration. The null check comes first so isRemote is never called on a missing zone.
     */
    private static void setupForZone(final long zoneId,
                                     final ZoneModel zone,
                                     final Context context,
                                     final ThemedWidgetInfo widget,
                                     final AppWidgetManager appWidgetManager,
                                     final int appWidgetId) {
        // First determine views (light or dark)
        RemoteViews views = new RemoteViews(context.getPackageName(),
                widget.isLight() ?
                        R.layout.appwidget_quicksearch_light :
                        R.layout.appwidget_quicksearch_dark);

        // Fill views with data
        if (zoneId > 0 && zone == null) {
            // Configuration error: the Zone we're set to use has been deleted
            views.setTextViewText(R.id.input_quicksearch,
                    context.getString(R.string.appwidget_zone_deleted));
            // The deleted zone's ID stays attached, so the tap still sends ACTION_HOME for it.
            views.setViewVisibility(R.id.btn_voicesearch, View.GONE);
            // On click open home page of Zone
            PendingIntent pendingIntent = setupIntent(context, widget, ACTION_HOME,
                    appWidgetId, zoneId);
            views.setOnClickPendingIntent(R.id.btn_search_fantom, pendingIntent);
        }
        else if (zoneId > 0 && zone.isRemote()) {
            // Default state, usable Zone
            views.setTextViewText(R.id.input_quicksearch,
                    context.getString(R.string.appwidget_quicksearch_label,
                            zone.getDisplayName(context),
                            zone.isVpnOn() ?
                                    zone.getCountryShort() :
                                    context.getString(R.string.vpn_toggle_off)));
            // Add Intents for QuickSearch at large and the special VoiceSearch action
            PendingIntent pendingIntentSearch = setupIntent(context, widget, ACTION_QUICKSEARCH,
                    appWidgetId, zoneId);
            // Voice search has its own button and intent, and is shown only in this usable-zone
            // branch.
            PendingIntent pendingIntentVoiceSearch = setupIntent(context, widget, ACTION_VOICESEARCH,
                    appWidgetId, zoneId);
            views.setOnClickPendingIntent(R.id.btn_search_fantom, pendingIntentSearch);
            views.setOnClickPendingIntent(R.id.btn_voicesearch, pendingIntentVoiceSearch);
            views.setViewVisibility(R.id.btn_voicesearch, View.VISIBLE);
        }
        else {
            // Not configured yet, or the Zone we're set to use is local
            views.setViewVisibility(R.id.btn_voicesearch, View.GONE);
            // For example, an unconfigured widget with zone ID 0 lands here and its tap sends
            // ACTION_CONFIGURE without a zone extra.
            views.setTextViewText(R.id.input_quicksearch,
                    context.getString(R.string.appwidget_zone_invalid_location));
            // On click, open configuration screen
            PendingIntent pendingIntent = setupIntent(context, widget, ACTION_CONFIGURE,
                    appWidgetId, zoneId);
            views.setOnClickPendingIntent(R.id.btn_search_fantom, pendingIntent);
        }

        // Ask the appWidgetManager to perform an update on the current app widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * See {@link AppWidgetProvider#onUpdate(Context, AppWidgetManager, int[])}.
     *
     * @param context          context in which the receiver is running
     * @param appWidgetManager the widget manager instance
     * @param appWidgetIds     the IDs of the widgets to be updated
     */
    @Override
    public void onUpdate(final Context context,
                         final AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {

        // Once the repositories are ready, update the widgets with a context themed for
        // the widget variant
        AppVM.onReposReady(() -> {
            // Repositories must be ready first because updateAppWidget loads zones through
            // ZoneBridge; the wrapper applies the light or dark overlay style for this variant.
            Context tWC = new ContextThemeWrapper(context, isLight() ?
                    R.style.TentaTheme_Overlay_AppWidget_Devicewide_Light :
                    R.style.TentaTheme_Overlay_AppWidget_Devicewide_Dark);

            for (int appWidgetId : appWidgetIds) {
                // Update and style widget
                updateAppWidget(tWC, QuickSearchWidgetProvider.this, appWidgetManager, appWidgetId);
            }
        });
    }

    /**
     * See {@link AppWidgetProvider#onDeleted(Context, int[])}
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Forget the saved target of each deleted widget
        for (int appWidgetId : appWidgetIds) {
            IWidgetInfo.deleteWidgetTargetPref(context, this, appWidgetId);
        }
    }

    //////////////
    // OnReceive
    //
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Unlike the device-wide widget, these broadcasts are handled at once rather than after
        // app readiness.
        if (intent == null || intent.getAction() == null) {
            super.onReceive(context, intent);
        }
        else {
            switch (intent.getAction()) {
                case ACTION_HOME:
                case ACTION_QUICKSEARCH:
                case ACTION_VOICESEARCH:
                    // A zone ID of 0 means the broadcast carried no zone, so it is dropped without
                    // reaching the base class.
                    long zoneId = intent.getLongExtra("tenta.zone", 0);
                    if (zoneId == 0) {
                        return;
                    }
                    try {
                        // Pick the deep link for the zone by action
                        Intent targetIntent;
                        switch (intent.getAction()) {
                            case ACTION_VOICESEARCH:
                                targetIntent = DeepLinkProvider.forAddressBarVoice(context, zoneId)
                                        .asIntent();
                                break;
                            case ACTION_QUICKSEARCH:
                                targetIntent = DeepLinkProvider.forAddressBarText(context, zoneId)
                                        .asIntent();
                                break;
                            // Any other zone action here is ACTION_HOME and opens the zone's home
                            // page.
                            default:
                                targetIntent = DeepLinkProvider.forHome(context, zoneId).asIntent();
                        }
                        if (targetIntent != null) {
                            context.startActivity(targetIntent);
                        }
                    }
                    catch (Exception e) {
                        // Ignore
                    }
                    break;
                case ACTION_CONFIGURE:
                    // A widget ID of 0 is the invalid ID, so the configure tap is ignored;
                    // otherwise the deep link opens the configuration screen for that widget.
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                    if (appWidgetId == 0) {
                        return;
                    }
                    try {
                        Intent config = DeepLinkProvider.forQuickSearchConfig(context, appWidgetId)
                                .asIntent();
                        if (config != null) {
                            context.startActivity(config);
                        }
                    }
                    catch (Exception e) {
                        // Ignore
                    }
                    break;
                default:
                    // Standard widget broadcasts reach AppWidgetProvider here, which dispatches
                    // them to onUpdate and onDeleted.
                    super.onReceive(context, intent);
                    break;
            }
        }
    }

    //////////////
    // Interfaces
    //
    @Override
    public String getWidgetPrefix() {
        return qsWidgetInfo.getWidgetPrefix();
    }

    @Override
    public String getWidgetPrefs() {
        return qsWidgetInfo.getWidgetPrefs();
    }
}
