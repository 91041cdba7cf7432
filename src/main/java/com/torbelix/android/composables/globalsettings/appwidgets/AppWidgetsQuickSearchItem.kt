/*
 * Builds a lazy-list row of quick search widget previews that scrolls sideways. Each of the three
 * widget kinds is shown only when its type reports available(). Each tile gets its own pin action
 * object, built from the view model, context, forcePin flag, snackbar state and scope that this
 * class holds, so tapping a tile hands pinning to the view model.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.widgets.AppWidgetType
import com.torbelix.android.widgets.R
import kotlinx.coroutines.CoroutineScope

/**
 * Quick Search Widgets item. Consists in a horizontally scrollable list of widgets tiles item.
 * @param viewModel - Settings view model.
 * @param context - Context.
 * @param forcePin - Pin flag passed on to the view model.
 * @param snackbarState - Snackbars state
 * @param scope - Coroutine scope for snackbar actions.
 */
internal class AppWidgetsQuickSearchItem(
	private val viewModel: AppWidgetViewModel,
	private val context: Context,
	private val forcePin: Boolean,
	private val snackbarState: SnackbarHostState,
	private val scope: CoroutineScope
) {
	
	@Composable
	fun LazyItemScope.Content() {
		// Scrolling is needed because each tile is half the screen wide, so two tiles plus the gap
		// between them already exceed the visible width.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.horizontalScroll(rememberScrollState())
				.testTag("quick_search_widgets"),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.Top
		) {
			// Each tile is checked on its own, so any subset of the three may appear, and the row
			// is empty when none is available.
			if (AppWidgetType.QuickSearchBar.available()) {
				// The tile width is half the screen width in dp using integer division, so a 411dp
				// wide screen gives 205dp tiles.
				AppWidget(
					Modifier.width((LocalConfiguration.current.screenWidthDp / 2).dp),
					painterResource(R.drawable.preview_search_widget),
					stringResource(AppResources.string.settings_widget_search_install_bar_dimen),
					QuickSearchBarPinAction(viewModel, context, forcePin, snackbarState, scope),
					"quick_search_bar_widget"
				)
				// This gap is added only when the bar tile is shown, so a missing bar tile leaves
				// no stray space before the next tile.
				Spacer(Modifier.width(dimensionResource(AppResources.dimen.appwidgets_padding_med)))
			}
			if (AppWidgetType.QuickSearchBox.available()) {
				AppWidget(
					Modifier.width((LocalConfiguration.current.screenWidthDp / 2).dp),
					painterResource(R.drawable.preview_search_widget_box),
					stringResource(AppResources.string.settings_widget_search_install_box_dimen),
					QuickSearchBoxPinAction(viewModel, context, forcePin, snackbarState, scope),
					"quick_search_box_green_widget"
				)
				Spacer(Modifier.width(dimensionResource(AppResources.dimen.appwidgets_padding_med)))
			}
			// This tile uses the same label as the box tile above, and only its preview image and
			// pin action differ; no spacer follows it because it is the last tile.
			if (AppWidgetType.QuickSearchBoxNeutral.available()) {
				AppWidget(
					Modifier.width((LocalConfiguration.current.screenWidthDp / 2).dp),
					painterResource(R.drawable.preview_search_widget_box_neutral),
					stringResource(AppResources.string.settings_widget_search_install_box_dimen),
					QuickSearchBoxNeutralPinAction(viewModel, context, forcePin, snackbarState, scope),
					"quick_search_box_gray_widget"
				)
			}
		}
	}
}
