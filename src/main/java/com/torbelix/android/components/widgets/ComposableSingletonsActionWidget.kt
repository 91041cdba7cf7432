/*
 * Exposes both action-widget composables; lambda2 draws lambda1 on a Surface with the theme
 * background.
 */
package com.torbelix.android.components.widgets

import androidx.compose.runtime.Composable

object ComposableSingletonsActionWidget {
  internal val lambda1: @Composable () -> Unit = ActionWidgetLambda1.instance
  internal val lambda2: @Composable () -> Unit = ActionWidgetLambda2.instance
}
