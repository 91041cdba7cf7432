package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the app widgets snackbar for the DW Box pin action.
 */
internal class DwBoxSnackBarAction(
	private val snackbarState: SnackbarHostState,
	private val context: Context,
	private val scope: CoroutineScope
) : () -> Unit {
	/**
	 * This runs as the callback handed to pinAppWidget. It does the same as the bar snackbar
	 * action.
	 */
	override fun invoke() {
		showAppWidgetsSnackBar(snackbarState, context, scope)
	}
}
