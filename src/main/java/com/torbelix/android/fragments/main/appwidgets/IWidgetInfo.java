package com.torbelix.android.fragments.main.appwidgets;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-widget storage: getWidgetPrefs names the SharedPreferences file, and each key is
 * getWidgetPrefix plus the widget ID.
 */
interface IWidgetInfo {

    String getWidgetPrefix();

    String getWidgetPrefs();

    /**
     * Save information for a given widget ID (an {@link android.appwidget.AppWidgetManager} ID).
     *
     * @param appWidgetId ID of the widget
     * @param targetAddress target for the widget: a zone ID
     */
    static void saveWidgetTarget(final Context context,
                                 IWidgetInfo widgetInfo,
                                 int appWidgetId,
                                 long targetAddress) {

        SharedPreferences.Editor prefs =
                context.getSharedPreferences(widgetInfo.getWidgetPrefs(), Context.MODE_PRIVATE)
                        .edit();
        // Overwrites any earlier target for this widget. For example, "qswidget_" and 7 give
        // "qswidget_7".
        prefs.putLong(widgetInfo.getWidgetPrefix() + appWidgetId, targetAddress);
        // apply writes to disk asynchronously but updates memory at once. A loadWidgetTarget call
        // right after in the same process already sees the new value.
        prefs.apply();
    }

    /**
     * Load the address tied to a given widget ID. See
     * {@link #saveWidgetTarget(Context, IWidgetInfo, int, long)}
     *
     * @param context the app {@link Context}
     * @param widgetInfo the {@link IWidgetInfo}
     * @param appWidgetId the specific widget for which we need address information
     * @return a zone id, if such address is found, 0 otherwise
     */
    static long loadWidgetTarget(final Context context,
                                 final IWidgetInfo widgetInfo,
                                 int appWidgetId) {

        // 0 means nothing saved. Callers treat any value of 0 or less as unconfigured.
        return context.getSharedPreferences(widgetInfo.getWidgetPrefs(), Context.MODE_PRIVATE)
                .getLong(widgetInfo.getWidgetPrefix() + appWidgetId, 0L);
    }

    /**
     * Called on {@link android.appwidget.AppWidgetProvider#onDeleted(Context, int[])}
     */
    static void deleteWidgetTargetPref(final Context context,
                                       final IWidgetInfo widgetInfo,
                                       int appWidgetId) {

        SharedPreferences.Editor editor =
                context.getSharedPreferences(widgetInfo.getWidgetPrefs(), Context.MODE_PRIVATE)
                        .edit();
        // Removing a key that was never saved changes nothing.
        editor.remove(widgetInfo.getWidgetPrefix() + appWidgetId);
        editor.apply();
    }
}
