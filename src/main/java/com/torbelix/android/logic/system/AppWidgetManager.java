/*
 * Keeps one process-wide list of home-screen widget provider classes and asks each to refresh by
 * sending it the platform's widget-update broadcast. Once repositories are ready, the first
 * getInstance call subscribes to the fastest-location id, so each positive id refreshes all
 * registered widgets. updateAppWidgets lets other code trigger the same refresh on demand.
 */
package com.torbelix.android.logic.system;

import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.repo.AppVM;

import java.util.ArrayList;
import java.util.Arrays;

public class AppWidgetManager<W extends AppWidgetProvider> {
	
	/**
	 * Provider classes in registration order, with duplicates kept, so a class registered twice
	 * gets two broadcasts per refresh.
	 */
	private final ArrayList<Class<W>> widgetClasses = new ArrayList<>();
	
	private static AppWidgetManager instance;
	
	private AppWidgetManager(final Context context) {
		AppVM.onReposReady(() -> {
			FastestManager.getFastestLocationId().observeForever(locationId -> {
				// Ids of zero or less are skipped, and only a positive id triggers a refresh.
				if (locationId > 0) updateWidgets(context);
			});
		});
	}
	
	/**
	 * Only the context passed on the first call reaches the location observer; later calls'
	 * contexts serve only their own refresh.
	 */
	public static AppWidgetManager getInstance(final Context context) {
		if(instance == null)
			instance = new AppWidgetManager<>(context);
		return instance;
	}
	
	public static <W extends AppWidgetProvider> void updateAppWidgets(final Context context) {
		getInstance(context).updateWidgets(context);
	}
	
	@SafeVarargs
	public final void registerWidgets(final Class<W>... widgetClasses) {
		this.widgetClasses.addAll(Arrays.asList(widgetClasses));
	}
	
	private void updateWidgets(final Context context) {
		try {
			for (final Class<W> widgetClass : widgetClasses) {
				updateWidget(context, widgetClass);
			}
		} catch (Exception ignored) {}
	}
	
	private void updateWidget(final Context applicationContext, final Class<? extends AppWidgetProvider> widget) {
		try {
			final Intent i = new Intent(applicationContext, widget);
			i.setAction(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			// The broadcast carries every current instance id of this provider, so one intent
			// refreshes all its placed widgets; with none placed the array is empty.
			final int[] ids = android.appwidget.AppWidgetManager.getInstance(applicationContext)
			                                                    .getAppWidgetIds(new ComponentName(applicationContext, widget));
			i.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			applicationContext.sendBroadcast(i);
		} catch (Throwable ignored) {}
	}
	
}
