/*
 * Click handler that pins the device-wide box widget by delegating to the view model and handing
 * it a snackbar callback.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import kotlinx.coroutines.CoroutineScope

/**
 * Pins DW Box appwidget.
 */
internal class DwBoxPinAction(
	private val viewModel: AppWidgetViewModel,
	private val context: Context,
	private val forcePin: Boolean,
	private val snackbarState: SnackbarHostState,
	private val scope: CoroutineScope
) : () -> Unit {
	override fun invoke() {
		// The view model receives the DeviceWideBox type, the "add_dw_box" identifier, the
		// forcePin flag, and a DwBoxSnackBarAction built from this object's snackbar state,
		// context and scope.
		viewModel.pinAppWidget(
			context,
			AppWidgetType.DeviceWideBox,
			"add_dw_box",
			forcePin,
			DwBoxSnackBarAction(snackbarState, context, scope)
		)
	}
}
