package com.torbelix.android.components.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources

internal object SwitchWidgetLambda1 {
  val instance: @Composable () -> Unit = @Composable {
    // Fixed as enabled and selected. summaryOff and summaryOn share the masking summary string,
    // and clicks go to a no-op callback.
    SwitchWidget(text = stringResource(AppResources.string.masking_title),
                 summaryOff = stringResource(AppResources.string.masking_summary),
                 summaryOn = stringResource(AppResources.string.masking_summary), extraImageId = AppResources.drawable.ic_delete_tabs,
                 enabled = true, selected = true, extraText = "",
                 onClick = SwitchWidgetLambda1Callback.instance)
  }
}
