/*
 * Click handler that pins the device-wide bar widget by delegating to the view model and handing
 * it a snackbar callback.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import kotlinx.coroutines.CoroutineScope

/**
 * Pins DW Bar appwidget.
 */
internal class DwBarPinAction(
	private val viewModel: AppWidgetViewModel,
	private val context: Context,
	private val forcePin: Boolean,
	private val snackbarState: SnackbarHostState,
	private val scope: CoroutineScope
) : () -> Unit {
	override fun invoke() {
		// The view model receives the DeviceWideBar type, the "add_dw_bar" identifier, the
		// forcePin flag, and a DwBarSnackBarAction built from this object's snackbar state,
		// context and scope.
		viewModel.pinAppWidget(
			context,
			AppWidgetType.DeviceWideBar,
			"add_dw_bar",
			forcePin,
			DwBarSnackBarAction(snackbarState, context, scope)
		)
	}
}
