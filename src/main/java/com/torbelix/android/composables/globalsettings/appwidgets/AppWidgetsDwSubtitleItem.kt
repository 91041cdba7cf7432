/*
 * Renders the subtitle entry for the device-wide widget section in a lazy list by passing a
 * localized install summary and a fixed string key to AppWidgetsSubtitle.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources

/**
 * Subtitle item for device-wide AppWidget.
 */
internal class AppWidgetsDwSubtitleItem {
	
	@Composable
	fun LazyItemScope.Content() {
		AppWidgetsSubtitle(
			stringResource(AppResources.string.settings_widget_dw_install_summary),
			"dw_vpn_description"
		)
	}
}
