/*
 * Settings page with four buttons that ask the launcher to pin light or dark variants of two
 * widget families. Each button's listener calls pinAppWidget and then records an analytics event
 * tagged light or dark. On API 26 and up with pin support, pinAppWidget requests the pin directly
 * and adds a configure callback only for quick-search widgets. Otherwise it shows a tutorial
 * snackbar that stays until dismissed.
 */
package com.torbelix.android.fragments.main.settings;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.appwidgets.DeviceWideWidgetProviderDark;
import com.torbelix.android.fragments.main.appwidgets.DeviceWideWidgetProviderLight;
import com.torbelix.android.fragments.main.appwidgets.QuickSearchWidgetProviderDark;
import com.torbelix.android.fragments.main.appwidgets.QuickSearchWidgetProviderLight;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;

/**
 * Fragment handling app widget subsettings.
 */
public class AppWidgetsFragment extends SettingsPageFragment {

    @Override
    void setupItems(final View content) {
        setupWidgetButton(content.findViewById(R.id.settings_qs_lightmode_button),
				QuickSearchWidgetProviderLight.class, true, IT.SETTINGS_INSTALL_SEARCHWIDGET);
        setupWidgetButton(content.findViewById(R.id.settings_qs_darkmode_button),
				QuickSearchWidgetProviderDark.class, false, IT.SETTINGS_INSTALL_SEARCHWIDGET);
        setupWidgetButton(content.findViewById(R.id.settings_dw_lightmode_button),
				DeviceWideWidgetProviderLight.class, true, IT.SETTINGS_INSTALL_VPNWIDGET);
        setupWidgetButton(content.findViewById(R.id.settings_dw_darkmode_button),
				DeviceWideWidgetProviderDark.class, false, IT.SETTINGS_INSTALL_VPNWIDGET);
	}

	@Override
	void updateItems() {}

	/**
	 * The event is recorded right after the pin call, whether or not pinning happened; a null view
	 * makes setOnClickListener throw.
	 */
	private void setupWidgetButton(final View view, final Class<? extends AppWidgetProvider> widget, final boolean lightMode, final IT event) {
		view.setOnClickListener(v -> {
			pinAppWidget(widget, lightMode);
			AnalyticsManager.record(event.create().add("widget", lightMode ? "light" : "dark"));
		});
	}

	protected void pinAppWidget(final Class<? extends AppWidgetProvider> widgetProviderClass, final boolean lightMode) {
		if (getContext() == null) return;
		final AppWidgetManager awm = AppWidgetManager.getInstance(getContext());
		if (awm == null) return;
		// The version check comes first so isRequestPinAppWidgetSupported, added in API 26, is
		// never called on older devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && awm.isRequestPinAppWidgetSupported()) {
			final Bundle extras = new Bundle();
			PendingIntent configIntent = null;
			// Only quick-search providers get a callback, a MainActivity intent with
			// ACTION_APPWIDGET_CONFIGURE; device-wide widgets pass null.
			if (widgetProviderClass.equals(QuickSearchWidgetProviderLight.class)
					|| widgetProviderClass.equals(QuickSearchWidgetProviderDark.class)) {
				final Intent intent = new Intent(getContext(), MainActivity.class);
				intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
				// From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is used
				// there and 0 before.
				configIntent = PendingIntent.getActivity(getContext(), 0, intent,
						Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
			}
			awm.requestPinAppWidget(
					new ComponentName(getContext(), widgetProviderClass),
					extras, configIntent);
		} else {
			// The empty action only gives the indefinite snackbar a button that dismisses it.
			Snackbar.make(requireView(), R.string.snack_appwidget_tutorial, Snackbar.LENGTH_INDEFINITE)
					.setAction(R.string.got_it, v -> {}).show();
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.gspage_appwidgets;
	}
}
