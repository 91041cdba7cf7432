/*
 * Lets the user pick which zone a quick-search widget is tied to. The fragment reads the widget ID
 * from its arguments and lists zone models from ZoneBridge. When a row is tapped it stores that
 * zone's ID as the widget's target in the quick-search preferences and redraws that widget. It
 * then returns RESULT_OK with the widget ID and finishes the host activity.
 */
package com.torbelix.android.fragments.main.appwidgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.components.widgets.SettingsModelAdapter;
import com.torbelix.android.components.widgets.settings.SettingsWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.SelectorFragment;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.ZoneModel;

import java.util.List;

/**
 * Configuration/customization for a {@link QuickSearchWidgetProvider}, after it is added on
 * screen
 */
public class QuickSearchConfigFragment extends SelectorFragment {

	/**
	 * Starts at 0 and is set in setupList; the row click handlers read it when the user picks a
	 * zone.
	 */
	protected int appwidgetId = 0;

	@Override
	public int getCurrentDestinationId() {
		return R.id.nav_quicksearch_config;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fr_quicksearch_config;
	}

	@Override
	protected int getTitleResource() {
		return R.string.appwidget_quicksearch_config;
	}

	@Override
	protected boolean useTopItemDecoration() {
		return false;
	}

	@Override
	protected void setupList(final Context context, final RecyclerView lv, final View loadingView) {

		QuickSearchConfigFragmentArgs args = QuickSearchConfigFragmentArgs
				.fromBundle(requireArguments());
		appwidgetId = args.getWidgetId();
		// INVALID_APPWIDGET_ID is 0, the same value the args default to when no widget_id was
		// passed, so a missing ID leaves the screen at once.
		if (appwidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			popBackStack();
			return;
		}
		SettingsModelAdapter<ZoneModel> adapter =
				new SettingsModelAdapter<>((settingsWidget, model, position) -> {
					settingsWidget.setTitle(model.getDisplayName(requireContext()));
					settingsWidget.setIcon(model.getPreset().getPresetIcon());
					settingsWidget.setOnClickListener(v -> {
						IWidgetInfo.saveWidgetTarget(requireContext(),
								QuickSearchWidgetProvider.qsWidgetInfo, appwidgetId, model.getId());
						try {
							ComponentName widgetComponent = AppWidgetManager.getInstance(context)
									.getAppWidgetInfo(appwidgetId).provider;
							// Picks the variant from the provider class name suffix; the new
							// instance only supplies isLight, its class and the preference names
							// to updateAppWidget.
							ThemedWidgetInfo widget = widgetComponent.getClassName().endsWith("Light") ?
									new QuickSearchWidgetProviderLight() :
									new QuickSearchWidgetProviderDark();
							// If getAppWidgetInfo returns null for an unknown ID, the .provider
							// access throws and the catch falls back to updating every widget.
							QuickSearchWidgetProvider.updateAppWidget(context, widget,
									AppWidgetManager.getInstance(context), appwidgetId);
						}
						catch (Exception e) {
							// Fall back to updating all widgets
							com.torbelix.android.logic.system.AppWidgetManager.updateAppWidgets(context);
						}
						// The result carries EXTRA_APPWIDGET_ID, as the widget-configuration
						// contract expects, and is set before finish.
						Intent resultValue = new Intent();
						resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
						requireActivity().setResult(Activity.RESULT_OK, resultValue);
						requireActivity().finish();
					});
				});
		lv.setAdapter(adapter);

		// Observe the Zone model list and use it as data for the adapter
		LiveData<List<ZoneModel>> modelListLD = ZoneBridge.loadZoneModels();
		// Tied to the view lifecycle so emissions stop once the view is gone; each new list
		// replaces the adapter's items.
		modelListLD.observe(getViewLifecycleOwner(), adapter::setItems);
	}
}
