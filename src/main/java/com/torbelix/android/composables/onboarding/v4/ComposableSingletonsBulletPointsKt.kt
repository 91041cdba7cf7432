/*
 * Provides one composable lambda, run inside an AnimatedVisibilityScope, that draws a drawable at
 * a size taken from a dimension resource; the null contentDescription marks it as decorative for
 * accessibility services.
 */
package com.torbelix.android.composables.onboarding.v4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.torbelix.android.ui.R

/**
 * Because this is a singleton, the lambda is built once and shared; being a var, reassigning it
 * changes the icon for every later caller.
 */
internal object ComposableSingletonsBulletPointsKt {

    // Leaf icon shown next to each bullet point when it becomes visible
    var leafIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_pro_leaf),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.pro_bullet_icon_size))
        )
    }
}
