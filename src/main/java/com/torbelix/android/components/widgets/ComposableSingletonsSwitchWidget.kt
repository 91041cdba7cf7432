/*
 * Exposes both switch-widget composables; lambda2 draws lambda1 on a Surface with the theme
 * background.
 */
package com.torbelix.android.components.widgets

import androidx.compose.runtime.Composable

object ComposableSingletonsSwitchWidget {
  internal val lambda1: @Composable () -> Unit = SwitchWidgetLambda1.instance
  internal val lambda2: @Composable () -> Unit = SwitchWidgetLambda2.instance
}
