/*
 * Builds a scrollable upsell offer screen inside a single ConstraintLayout, and every child
 * switches its constraints on whether the device is in landscape. In portrait, a full-width trial
 * image sits at the top with the logo centred on it, followed by the two headline texts and a row
 * of three benefit columns between the side guidelines. In landscape, the headlines run across the
 * top, the benefit columns and a subscription disclaimer fill the left half up to a centre
 * guideline, and the trial image fills the right half beside them. Children anchor to each other's
 * references, so moving one element also moves everything anchored to it.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.upsell.upsellcommon.BenefitIcon
import com.torbelix.android.composables.upsell.upsellcommon.BenefitText
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.proTypeSubtitle
import com.torbelix.android.ui.theme.proTypeTitle

/**
 * Renders the offer in the app theme with a bare Modifier, so the preview shows only the width
 * fill, scrolling, padding and background that the composable adds itself.
 */
@Preview
@Composable
fun PreviewUpsellV6Offer() = ASBTheme {
    UpsellV6Offer(modifier = Modifier)
}

/**
 * Callers supply the outer modifier, and width fill, vertical scrolling, bottom padding and
 * background are appended after it, so the bottom padding lies inside the scrolling content and
 * scrolls with it.
 */
@Composable
fun UpsellV6Offer(modifier: Modifier) = ConstraintLayout(
    modifier = modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
        .padding(bottom = dimensionResource(R.dimen.pro_content_side))
        .background(ASBTheme.colors.background)
) {
    // Read from LocalConfiguration during composition, so a rotation recomposes the layout and
    // every constrainAs block below takes its other branch.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)

    // vertical guidelines for phone screens flow
    val startGuideline = createGuidelineFromStart(dimensionResource(R.dimen.pro_content_side))
    val endGuideline = createGuidelineFromEnd(dimensionResource(R.dimen.pro_content_side))

    // additional vertical guideline for wider screens flow
    val middleGuideline = createGuidelineFromStart(0.5f)

    // Eleven references are created here; disclaimer is bound only in the landscape branch at the
    // end, and no portrait constraint points at it.
    val (trialImage, logo, tryForFreeText, cancelAnytimeText,
        locationsIcon, locationsText, lockIcon, totalProtectionText,
        shieldIcon, vpnAppsText, disclaimer) = createRefs()

    Image(
        modifier = Modifier.constrainAs(trialImage) {
            // In landscape the image spans from the centre guideline to the end guideline and
            // stretches from below the cancel-anytime text down to the disclaimer's bottom, with
            // Fit keeping its aspect inside that box; in portrait it spans the full parent width
            // at the top and its height wraps the content.
            if (isLandscape) {
                start.linkTo(middleGuideline)
                end.linkTo(endGuideline)
                top.linkTo(cancelAnytimeText.bottom)
                bottom.linkTo(disclaimer.bottom)
                height = Dimension.fillToConstraints
            } else {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            }
        },
        painter = painterResource(id = R.drawable.upsell_v6_trial),
        contentDescription = null,
        contentScale = ContentScale.Fit
    )

    // Tied to all four edges of the trial image, so it stays centred on the image in either
    // orientation; portrait uses the padded size resource instead of the plain large one.
    Image(
        modifier = Modifier
            .size(dimensionResource(if (isLandscape) R.dimen.icon_size_large else R.dimen.icon_size_large_padded))
            .constrainAs(
                logo
            ) {
                start.linkTo(trialImage.start)
                end.linkTo(trialImage.end)
                top.linkTo(trialImage.top)
                bottom.linkTo(trialImage.bottom)
            },
        painter = painterResource(id = com.torbelix.android.utils.R.drawable.ic_logo),
        contentDescription = null,
        contentScale = ContentScale.Fit
    )

    Text(
        modifier = Modifier.constrainAs(tryForFreeText) {
            // Landscape pins the headline to the top of the layout, and portrait puts it under the
            // trial image. In both cases its bottom links to the cancel-anytime text, whose top
            // links back, forming a vertical chain, and the padding applied after constrainAs adds
            // space above the text inside its own bounds.
            if (isLandscape) {
                start.linkTo(startGuideline)
                end.linkTo(endGuideline)
                top.linkTo(parent.top)
                bottom.linkTo(cancelAnytimeText.top)
                width = Dimension.fillToConstraints
            } else {
                start.linkTo(startGuideline)
                end.linkTo(endGuideline)
                top.linkTo(trialImage.bottom)
                bottom.linkTo(cancelAnytimeText.top)
                width = Dimension.fillToConstraints
            }
        }.padding(top = dimensionResource(R.dimen.pro_content_padding)),
        text = stringResource(id = R.string.pro_upsellv6_try_for_free),
        color = ASBTheme.colors.onBackground,
        style = if(isLandscape) proTypeTitle.body2 else proTypeTitle.body1
    )

    Text(
        modifier = Modifier.constrainAs(cancelAnytimeText) {
            if (isLandscape) {
                start.linkTo(startGuideline)
                end.linkTo(endGuideline)
                top.linkTo(tryForFreeText.bottom)
                width = Dimension.fillToConstraints
            } else {
                start.linkTo(startGuideline)
                end.linkTo(endGuideline)
                top.linkTo(tryForFreeText.bottom)
                width = Dimension.fillToConstraints
            }
        },
        text = stringResource(id = R.string.pro_upsellv6_cancel_anytime),
        color = ASBTheme.colors.onBackgroundSecondary,
        style = if(isLandscape) proTypeSubtitle.body2 else proTypeSubtitle.body1
    )

    // Centred horizontally over the locations caption and chained vertically above it, starting
    // below the cancel-anytime text; the other two icons copy this icon's top, so this one sets
    // the vertical position of the whole icon row.
    BenefitIcon(
        modifier =
        Modifier.constrainAs(locationsIcon) {
            if (isLandscape) {
                start.linkTo(locationsText.start)
                end.linkTo(locationsText.end)
                top.linkTo(cancelAnytimeText.bottom)
                bottom.linkTo(locationsText.top)
            } else {
                start.linkTo(locationsText.start)
                end.linkTo(locationsText.end)
                top.linkTo(cancelAnytimeText.bottom)
                bottom.linkTo(locationsText.top)
            }
        },
        iconId = R.drawable.ic_upgrade_location
    )

    // The three captions link start-to-end in both directions, forming a horizontal chain; with
    // fillToConstraints widths they divide the space from the start guideline to the end guideline
    // in portrait, or to the centre guideline in landscape.
    BenefitText(
        modifier = Modifier.constrainAs(locationsText) {
            if (isLandscape) {
                start.linkTo(startGuideline)
                end.linkTo(totalProtectionText.start)
                top.linkTo(locationsIcon.bottom)
            } else {
                start.linkTo(startGuideline)
                end.linkTo(totalProtectionText.start)
                top.linkTo(locationsIcon.bottom)
            }
            width = Dimension.fillToConstraints
        },
        textId = R.string.pro_caption_vpnlocations
    )

    // Its top aligns with the locations icon and its bottom is tied to its own caption, so the
    // lock sits over the middle column at the same height as the first icon.
    BenefitIcon(
        modifier =
        Modifier.constrainAs(lockIcon) {
            if (isLandscape) {
                start.linkTo(totalProtectionText.start)
                end.linkTo(totalProtectionText.end)
                top.linkTo(locationsIcon.top)
                bottom.linkTo(totalProtectionText.top)
            } else {
                start.linkTo(totalProtectionText.start)
                end.linkTo(totalProtectionText.end)
                top.linkTo(locationsIcon.top)
                bottom.linkTo(totalProtectionText.top)
            }
        },
        iconId = R.drawable.ic_upgrade_lock
    )

    // Its top and bottom link to the locations caption, so it is centred vertically on the first
    // caption's row rather than placed by its own icon.
    BenefitText(
        modifier = Modifier.constrainAs(totalProtectionText) {
            if (isLandscape) {
                start.linkTo(locationsText.end)
                end.linkTo(vpnAppsText.start)
                top.linkTo(locationsText.top)
                bottom.linkTo(locationsText.bottom)
            } else {
                start.linkTo(locationsText.end)
                end.linkTo(vpnAppsText.start)
                top.linkTo(locationsText.top)
                bottom.linkTo(locationsText.bottom)
            }
            width = Dimension.fillToConstraints
        },
        textId = R.string.pro_caption_total_protection
    )

    BenefitIcon(
        modifier =
        Modifier.constrainAs(shieldIcon) {
            if (isLandscape) {
                start.linkTo(vpnAppsText.start)
                end.linkTo(vpnAppsText.end)
                top.linkTo(locationsIcon.top)
                bottom.linkTo(vpnAppsText.top)
            } else {
                start.linkTo(vpnAppsText.start)
                end.linkTo(vpnAppsText.end)
                top.linkTo(locationsIcon.top)
                bottom.linkTo(vpnAppsText.top)
            }
        },
        iconId = R.drawable.ic_upgrade_shield
    )

    // Tail of the caption chain; its end anchor decides whether the benefits row spans the full
    // content width or only the left half.
    BenefitText(
        modifier = Modifier.constrainAs(vpnAppsText) {
            if (isLandscape) {
                start.linkTo(totalProtectionText.end)
                end.linkTo(middleGuideline)
                top.linkTo(locationsText.top)
                bottom.linkTo(locationsText.bottom)
                width = Dimension.fillToConstraints
            } else {
                start.linkTo(totalProtectionText.end)
                end.linkTo(endGuideline)
                top.linkTo(locationsText.top)
                bottom.linkTo(locationsText.bottom)
                width = Dimension.fillToConstraints
            }
        },
        textId = R.string.pro_caption_vpnapps
    )

    // Composed only in landscape, spanning the three benefit columns and pulled down to the parent
    // bottom; the landscape trial image also uses the disclaimer's bottom as its own lower bound.
    if (isLandscape) {
        ChooseASubscriptionDisclaimer(
            modifier = Modifier.constrainAs(disclaimer) {
                start.linkTo(locationsText.start)
                end.linkTo(vpnAppsText.end)
                top.linkTo(locationsText.bottom)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
        )
    }
}
