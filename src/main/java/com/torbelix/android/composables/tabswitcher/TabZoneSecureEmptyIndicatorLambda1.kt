/*
 * Provides the body for an empty secure tab zone: a caption with a subtitle beneath it, both
 * centred horizontally in a ConstraintLayout that fills the available space. It takes an
 * AnimatedVisibilityScope receiver so it fits an animated-visibility content slot, but it uses no
 * scope members.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.zoneCardEmptyIndicatorSecure

@Suppress("ClassName", "unused")
private sealed interface TabZoneSecureEmptyIndicatorLambda1 {
    val instance: @Composable AnimatedVisibilityScope.() -> Unit
        get() =
            {
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // Each destructured reference is bound to one Text through constrainAs.
                    val (title, subtitle) = createRefs()
                    // The guideline sits at 30% of the layout height from the top, so in a
                    // 1000px-tall layout the title's top lands 300px down.
                    val topBarrier = createGuidelineFromTop(0.3f)

                    Text(
                        text = stringResource(id = R.string.secure_mode_no_open_tabs),
                        modifier = Modifier.constrainAs(title) {
                            top.linkTo(topBarrier)
                            // Linking both start and end to the parent centres the title
                            // horizontally.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        color = ASBTheme.colors.onBackground,
                        style = zoneCardEmptyIndicatorSecure.caption
                    )

                    // Padding comes after constrainAs, so the title-padding gap lies inside the
                    // constrained box and pushes the subtitle text down from the title.
                    Text(
                        text = stringResource(id = R.string.secure_mode_add_new_tab),
                        modifier = Modifier
                            .constrainAs(subtitle) {
                                // Anchoring to the title's bottom keeps the subtitle directly
                                // under it if the guideline or caption height changes.
                                top.linkTo(title.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .padding(
                                top = dimensionResource(
                                    id = R.dimen.tab_secure_empty_indicator_title_padding
                                )
                            ),
                        color = ASBTheme.colors.onBackgroundSecondary,
                        style = zoneCardEmptyIndicatorSecure.subtitle1
                    )
                }
            }
}
