/*
 * Holds a composable content lambda with an AnimatedVisibilityScope receiver that draws a shadow
 * strip. The strip's height comes from a dimension resource.
 */
package com.torbelix.android.composables.browser

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.R

/**
 * The gradient runs top to bottom, from black at 35% opacity to transparent, so the strip is
 * darkest at its top edge. No width is set, so the caller's constraints decide it.
 */
val browserShadowLambda1: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.browser_shadow_height))
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.35f), Color.Transparent)
                    )
                )
        )
    }
