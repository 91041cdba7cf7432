/*
 * Holds a composable drawing one checked, enabled SwitchWidget with an icon, empty tertiary text
 * and a switch handler that does nothing.
 */
package com.torbelix.android.components.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources

internal object SwitchWidgetLambda1 {
  val instance: @Composable () -> Unit = @Composable {
    // Description and descriptionSecondary read the same summary resource, so both show identical
    // text.
    SwitchWidget(title = stringResource(AppResources.string.masking_title),
                 descriptionSecondary = stringResource(AppResources.string.masking_summary),
                 description = stringResource(AppResources.string.masking_summary), titleIcon = AppResources.drawable.ic_delete_tabs,
                 enabled = true, checked = true, descriptionTertiary = "",
                 onSwitch = SwitchWidgetLambda1Callback.instance)
  }
}
