/*
 * Builds one lazy-list item that lays out preview cards for the device-wide bar and box widgets in
 * a row that can scroll sideways. The class is itself a composable function of LazyItemScope, so
 * an instance can be passed directly to a lazy list as item content. Each card receives its own
 * pin action object, built from the five values this class holds. The class never calls the view
 * model itself; only those action objects receive it.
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import com.torbelix.android.widgets.R
import kotlinx.coroutines.CoroutineScope

/**
 * Device-wide bar and box.
 *
 * @param viewModel the viewmodel row items should use
 * @param context context used when pinning a widget
 * @param autoPin flag passed on when pinning, see [AppWidgetViewModel.pinAppWidget]
 * @param snackbarHostState state to show a snackbar if required
 * @param scope coroutine scope to launch suspend functions
 *
 */
internal class DeviceWideWidgetsItem(
    private val viewModel: AppWidgetViewModel,
    private val context: Context,
    private val autoPin: Boolean,
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The lazy item scope argument is ignored. All content goes into a full-width Row whose scroll
   * state is remembered across recompositions.
   */
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {

          // App Widgets
          if (AppWidgetType.DeviceWideBar.available()) {
            // Each card takes weight 1f, so when both are present they split the row's width
            // evenly. The trailing string is a fixed per-widget value passed through to AppWidget.
            AppWidget(
                Modifier.weight(1f),
                painterResource(R.drawable.preview_dw_widget),
                stringResource(com.torbelix.android.ui.R.string.settings_widget_dw_bar_dimen),
                DwBarPinAction(viewModel, context, autoPin, snackbarHostState, scope),
                "dw_vpn_bar_widget")
          }

          // This check does not depend on the bar check above, so zero, one or both cards can
          // appear.
          if (AppWidgetType.DeviceWideBox.available()) {
            // The gap belongs to the box branch and comes before the box card. It therefore
            // appears whenever the box is available, even if no bar card precedes it.
            Spacer(
                Modifier.width(
                    dimensionResource(com.torbelix.android.ui.R.dimen.appwidgets_padding_med)))
            AppWidget(
                Modifier.weight(1f),
                painterResource(R.drawable.preview_dw_widget_box),
                stringResource(com.torbelix.android.ui.R.string.settings_widget_dw_box_dimen),
                DwBoxPinAction(viewModel, context, autoPin, snackbarHostState, scope),
                "dw_vpn_box_widget")
          }
        }
  }
}
