/*
 * Builds a scrollable upsell screen with ConstraintLayout: a logo, a title beside it, a bold
 * subtitle below, and three feature blocks. Start and end guidelines, inset by the same dimension,
 * mark the content edges that most elements attach to. On each composition the current
 * configuration picks one of two constraint sets for the feature blocks. In landscape they sit
 * side by side in columns cut at fixed width fractions. In portrait they are stacked full-width
 * between the subtitle and the parent's bottom.
 */
package com.torbelix.android.composables.upsell.upsellv4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.Logo
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun UpsellV4SecondScreen() {

    // The vertical scroll lets the content still be reached when the stacked portrait blocks are
    // taller than the screen.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
    ) {
        // Get references to layout elements.
        val (logoRef, titleRef, subtitleRef, featuresTentaVPNRef, featuresWSRef, featuresMVRef) = createRefs()

        // Landscape value depending on current configuration.
        val isLandscape = checkLandscapeOrientation(configuration = LocalConfiguration.current)

        // Left content edge, inset by pro_content_side from the start; the logo, the subtitle and
        // the first landscape column all start here.
        val contentHorizontalBarrier =
            createGuidelineFromStart(dimensionResource(id = R.dimen.pro_content_side))
        // Mirror of the start guideline, placed pro_content_side from the end; the subtitle and
        // the portrait feature blocks stop here.
        val endHorizontalBarrier =
            createGuidelineFromEnd(dimensionResource(id = R.dimen.pro_content_side))

        // Feature column guidelines
        val featureFirstHorizontalBarrier = createGuidelineFromStart(fraction = .33f)
        // For a 900 px wide layout these fractions fall at 297, 594 and 891 px. The first
        // landscape column runs from the content guideline rather than from 0, so it is narrower
        // than the other two by pro_content_side.
        val featureSecondHorizontalBarrier = createGuidelineFromStart(fraction = .66f)
        val featureThirdHorizontalBarrier = createGuidelineFromStart(fraction = .99f)

        Logo(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.pro_content_padding),
                    bottom = dimensionResource(id = R.dimen.pro_title_padding),
                )
                .constrainAs(logoRef) {
                    // Pinned to the top-left of the content area; its own top and bottom padding
                    // sets the gap above and below it.
                    start.linkTo(contentHorizontalBarrier)
                    top.linkTo(parent.top)
                },
            dimensionResource(id = R.dimen.icon_size_small),
            dimensionResource(id = R.dimen.icon_size_small)
        )

        Text(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.pro_content_padding)
                )
                .constrainAs(titleRef) {
                    // Linking both top and bottom to the logo centers the title vertically on it,
                    // to the right of the logo.
                    start.linkTo(logoRef.end)
                    top.linkTo(logoRef.top)
                    bottom.linkTo(logoRef.bottom)
                },
            text = stringResource(id = R.string.pro_trial_ultimate_protect),
            fontSize = 14.sp,
            color = ASBTheme.colors.onBackground
        )

        Text(
            modifier = Modifier
                .constrainAs(subtitleRef) {
                    // Padding comes after constrainAs, so the vertical spacing sits inside the
                    // constrained box and does not move the anchors.
                    top.linkTo(titleRef.bottom)
                    start.linkTo(contentHorizontalBarrier)
                    end.linkTo(endHorizontalBarrier)
                    // fillToConstraints makes the width exactly the span between the two
                    // guidelines, so long text wraps inside the content area.
                    width = Dimension.fillToConstraints
                }
                .padding(
                    top = dimensionResource(id = R.dimen.pro_content_padding),
                    bottom = dimensionResource(id = R.dimen.pro_content_padding),
                ),
            text = stringResource(id = R.string.pro_trial_upgrade_free),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            color = ASBTheme.colors.onBackground
        )

        UpsellV4SecondScreenFeature(
            modifier = Modifier
                .constrainAs(featuresTentaVPNRef) {
                    // In landscape, all three blocks link their tops to the subtitle's bottom, so
                    // they line up in one row and differ only in their column guidelines.
                    if(isLandscape) {
                        start.linkTo(contentHorizontalBarrier)
                        top.linkTo(subtitleRef.bottom)
                        end.linkTo(featureFirstHorizontalBarrier)
                    } else {
                        // In portrait, the three blocks are linked to each other top to bottom,
                        // starting at the subtitle and ending at the parent's bottom. Changing one
                        // block's anchors affects the placement of its neighbours.
                        start.linkTo(contentHorizontalBarrier)
                        top.linkTo(subtitleRef.bottom)
                        end.linkTo(endHorizontalBarrier)
                        bottom.linkTo(featuresWSRef.top)
                    }
                    // The width fills the column in landscape, or the full content span in
                    // portrait.
                    width = Dimension.fillToConstraints
                },
            icon = R.drawable.ic_upsell_vpn,
            title = R.string.pro_trial_vpn,
            subtitle = R.string.pro_trial_vpn_descr
        )

        UpsellV4SecondScreenFeature(
            modifier = Modifier
                .constrainAs(featuresWSRef) {
                    // Middle column, running from the 33% to the 66% guideline.
                    if(isLandscape) {
                        top.linkTo(subtitleRef.bottom)
                        start.linkTo(featureFirstHorizontalBarrier)
                        end.linkTo(featureSecondHorizontalBarrier)
                    } else {
                        top.linkTo(featuresTentaVPNRef.bottom)
                        start.linkTo(contentHorizontalBarrier)
                        end.linkTo(endHorizontalBarrier)
                        bottom.linkTo(featuresMVRef.top)
                    }
                    width = Dimension.fillToConstraints
                },
            icon = R.drawable.ic_upsell_webshield,
            title = R.string.pro_trial_ws,
            subtitle = R.string.pro_trial_ws_descr
        )

        UpsellV4SecondScreenFeature(
            modifier = Modifier
                .constrainAs(featuresMVRef) {
                    // Last column, ending at the 99% guideline rather than the content end
                    // guideline.
                    if(isLandscape) {
                        top.linkTo(subtitleRef.bottom)
                        start.linkTo(featureSecondHorizontalBarrier)
                        end.linkTo(featureThirdHorizontalBarrier)
                    } else {
                        top.linkTo(featuresWSRef.bottom)
                        start.linkTo(contentHorizontalBarrier)
                        end.linkTo(endHorizontalBarrier)
                        // This link to the parent's bottom closes the vertical stack used in
                        // portrait.
                        bottom.linkTo(parent.bottom)
                    }
                    width = Dimension.fillToConstraints
                },
            icon = R.drawable.ic_upsell_mediavault,
            title = R.string.pro_trial_mv,
            subtitle = R.string.pro_trial_mv_descr
        )
    }
}

@Preview()
@Composable
fun PreviewUpsellV4SecondScreen() {
    // The preview wraps the screen in MaterialTheme only.
    MaterialTheme {
        UpsellV4SecondScreen()
    }
}
