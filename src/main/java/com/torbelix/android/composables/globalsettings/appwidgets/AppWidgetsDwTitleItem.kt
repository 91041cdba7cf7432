/*
 * Renders the title entry for the device-wide widget section in a lazy list by passing the
 * localized title and a fixed string key to AppWidgetsTitle.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources

/**
 * Title item for device-wide AppWidget.
 */
internal class AppWidgetsDwTitleItem {
	
	@Composable
	fun LazyItemScope.Content() {
		AppWidgetsTitle(
			stringResource(AppResources.string.settings_widget_dw_title),
			"dw_vpn_title"
		)
	}
}
