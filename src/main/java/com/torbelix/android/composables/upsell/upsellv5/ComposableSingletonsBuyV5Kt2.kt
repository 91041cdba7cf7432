package com.torbelix.android.composables.upsell.upsellv5

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// The sample BuyV5 content on a default Surface
internal val buyV5SampleSurface: @Composable () -> Unit = {
  Surface(content = buyV5SampleContent)
}
