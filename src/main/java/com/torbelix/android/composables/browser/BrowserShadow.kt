package com.torbelix.android.composables.browser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The browser shadow, shown and hidden with a vertical slide, expand and fade animation.
 *
 * @param visible Whether the shadow should be displayed.
 */
@Composable
fun BrowserShadow(modifier: Modifier = Modifier, visible: Boolean) = AnimatedVisibility(
    visible = visible,
    modifier = modifier,
    enter = slideInVertically(animationSpec = tween(100)) +
            expandVertically(expandFrom = Alignment.Top) +
            fadeIn(initialAlpha = 0.3f),
    exit = slideOutVertically(animationSpec = tween(100, easing = LinearOutSlowInEasing)) +
            shrinkVertically(shrinkTowards = Alignment.Top) +
            fadeOut(targetAlpha = 0.3f)
) { Box(modifier = Modifier.background(color = Color.Black)) }
