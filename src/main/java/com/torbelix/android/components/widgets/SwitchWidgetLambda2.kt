package com.torbelix.android.components.widgets

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

internal object SwitchWidgetLambda2 {
  // Sample switch widget drawn on the theme background
  val instance: @Composable () -> Unit = @Composable {
    // lambda1 is read only when this composes, so object initialization order does not matter.
    Surface(color = ASBTheme.colors.background, content = ComposableSingletonsSwitchWidget.lambda1)
  }
}
