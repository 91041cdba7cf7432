package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the app widgets snackbar for the DW Bar pin action.
 */
internal class DwBarSnackBarAction(
	private val snackbarState: SnackbarHostState,
	private val context: Context,
	private val scope: CoroutineScope
) : () -> Unit {
	/**
	 * This runs as the callback handed to pinAppWidget and shows the shared app widgets snackbar.
	 */
	override fun invoke() {
		showAppWidgetsSnackBar(snackbarState, context, scope)
	}
}
