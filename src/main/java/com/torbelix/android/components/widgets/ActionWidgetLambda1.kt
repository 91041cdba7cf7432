/*
 * Holds a composable drawing one ActionWidget with a chevron icon and a click handler that does
 * nothing.
 */
package com.torbelix.android.components.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources

internal object ActionWidgetLambda1 {
  val instance: @Composable () -> Unit = @Composable {
    // Title and description read the same string resource, so both show identical text.
    ActionWidget(trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
                 title = stringResource(AppResources.string.pin_change_set_title),
                 description = stringResource(AppResources.string.pin_change_set_title),
                 onClick = ActionWidgetLambda1Callback.instance)
  }
}
