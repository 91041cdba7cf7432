/*
 * Shows a circular, accent-coloured floating action button with the active-tabs icon, but only
 * while the zone list is non-empty. It scales in from zero size when the list gains zones and
 * scales back to zero when the list becomes empty. Clicks go straight to the caller's callback,
 * and the button carries a fixed test tag for UI tests.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torbelix.android.R
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.ui.theme.ASBTheme

@ExperimentalAnimationApi
@Composable
fun TabZoneFloatingButton(
    zones: List<ZoneModel>,
    onFloatingActionButton: () -> Unit
) {
    // Only emptiness drives visibility, so changes in the zone count above zero never animate.
    // Both transitions use tween's default duration.
    AnimatedVisibility(
        visible = zones.isNotEmpty(),
        enter = scaleIn(initialScale = 0f, animationSpec = tween()),
        exit = scaleOut(targetScale = 0f, animationSpec = tween())
    ) {
        // UI tests find the button by this tag string, so renaming it breaks those lookups. The
        // icon's null content description gives it no accessibility label of its own.
        FloatingActionButton(
            onClick = onFloatingActionButton,
            modifier = Modifier.testTag("tabzone_floatingbutton"),
            shape = CircleShape,
            backgroundColor = ASBTheme.colors.accent,
            contentColor = Color.White,
            content = {
                Icon(
                    painterResource(R.drawable.ic_tabzone_active_tabs),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null
                )
            }
        )
    }
}
