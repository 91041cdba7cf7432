/*
 * Draws a thin page-load progress bar from a StateFlow of percentages, which is collected with
 * lifecycle awareness. Fill and visibility are animated separately: the fill eases toward each new
 * value over three seconds, while the bar fades in or out over 100 ms.
 */
package com.torbelix.android.composables.browser

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.flow.StateFlow

@Composable
fun BrowserProgressBar(modifier: Modifier = Modifier, progressStateFlow: StateFlow<Int>) {
  val progress = progressStateFlow.collectAsStateLifecycleAware()
  // Maps the percentage to the 0–1 fraction the indicator expects, so a value of 45 gives 0.45;
  // values outside 0–100 are not clamped here.
  val animatedProgress = animateFloatAsState(
    targetValue = progress.value / 100f,
    animationSpec = tween(
      durationMillis = 3000,
      easing = FastOutSlowInEasing
    ),
    label = ""
  )
  // At zero progress the bar fades out, and any positive value shows it fully, so a reset to 0
  // hides the bar while the fill is still animating down.
  val animatedAlpha = animateFloatAsState(
    targetValue = if (progress.value > 0) 1f else 0f,
    animationSpec = tween(
      durationMillis = 100,
      easing = FastOutSlowInEasing
    ),
    label = ""
  )
  // The transparent track leaves only the filled part visible. The height and alpha are appended
  // to the caller's modifier.
  LinearProgressIndicator(
    progress = animatedProgress.value,
    modifier = modifier
      .height(dimensionResource(id = AppResources.dimen.browser_progress_bar_height))
      .alpha(animatedAlpha.value),
    color = ASBTheme.colors.accent,
    backgroundColor = Color.Transparent
  )
}
