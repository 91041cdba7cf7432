/*
 * Builds a scrollable upsell screen in Compose, with all elements placed by one ConstraintLayout
 * against three guidelines: a side inset at the start, a side inset at the end, and a vertical
 * line at half the width. Layout depends on the landscape check. In portrait, the content stacks
 * under a full-width trial image. In landscape, the headers, benefit row, separator and no-charge
 * caption fill the left half, and the image fills the right half, with two disclaimers added on
 * that side. The benefits form three columns: each icon is positioned from its caption, and each
 * caption from its neighbours.
 */
package com.torbelix.android.composables.upsell.upsellcommon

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.DashedSeparator
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.proTypeChoose
import com.torbelix.android.ui.theme.proTypeSubtitle
import com.torbelix.android.ui.theme.proTypeTitle

/**
 * IDE preview that wraps the screen in the app theme and supplies the background colour, because
 * UpsellOffer sets no background of its own.
 */
@Preview
@Composable
fun PreviewUpsellOffer() {
    ASBTheme {
        UpsellOffer(Modifier.background(ASBTheme.colors.background))
    }
}

@Composable
fun UpsellOffer(modifier: Modifier) {
    // verticalScroll lets the content scroll when it is taller than the viewport. The bottom
    // padding reuses the same dimension as the side guidelines, so the margins match.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = dimensionResource(id = R.dimen.pro_content_side))
    ) {
        // Read from the current configuration, so when the configuration changes and this composes
        // again, every orientation branch below picks up the new value.
        val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
        // Start and end guidelines are inset by the same dimension, so text wrapped between them
        // gets symmetric margins.
        val startGuide = createGuidelineFromStart(dimensionResource(id = R.dimen.pro_content_side))
        val endGuide = createGuidelineFromEnd(dimensionResource(id = R.dimen.pro_content_side))
        // A fraction of 0.5 measured from the start puts this guideline at the midpoint. For
        // example, on a 600dp-wide layout it sits at 300dp. Landscape uses it to split the screen
        // into left and right columns.
        val centerGuide = createGuidelineFromStart(0.5F)
        // The destructured references are matched by position, so the unused slot is kept as an
        // underscore to hold the later names in place. The two disclaimer references are created
        // in every orientation but are only bound to composables in landscape.
        val (trialImage, logoIcon, header1Caption, header2Caption, obtainedIcon,
            obtainedCaption, coveredIcon, coveredCaption, basicIcon, basicCaption,
            noCharge, _, dashedSeparator, chooseProDisclaimer, sevenDayTrialDisclaimer) = createRefs()

        /* 7-day trial image */
        val trialImageRes = painterResource(id = R.drawable.upsell_trial)
        Image(
            painter = trialImageRes,
            contentDescription = "",
            modifier = Modifier.constrainAs(trialImage) {
                // In landscape, the image occupies the right half, from the bottom of the second
                // header down to the bottom of the no-charge caption. Both dimensions fill those
                // constraints, so ContentScale.Fit scales the picture inside that box.
                if (isLandscape) {
                    start.linkTo(centerGuide)
                    end.linkTo(endGuide)
                    top.linkTo(header2Caption.bottom)
                    bottom.linkTo(noCharge.bottom)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                } else {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                }
            }, contentScale = ContentScale.Fit
        )
        /* Logo on top of 7-day trial image */
        val logoImageRes = painterResource(id = com.torbelix.android.utils.R.drawable.ic_logo)
        // The logo has all four sides linked to the trial image, which centres it on the image in
        // both orientations. Only its size differs by orientation.
        Image(
            painter = logoImageRes,
            contentDescription = null, // decorative element
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.pro_content_padding_large))
                .size(dimensionResource(id = if (isLandscape) R.dimen.icon_size_large else R.dimen.icon_size_large_padded))
                .constrainAs(logoIcon) {
                start.linkTo(trialImage.start)
                end.linkTo(trialImage.end)
                top.linkTo(trialImage.top)
                bottom.linkTo(trialImage.bottom)
            },
            contentScale = ContentScale.Fit
        )

        /* 1st header line */
        Text(
            text = stringResource(id = R.string.pro_title_upgrade_try),
            modifier = Modifier
                .constrainAs(header1Caption) {
                    // In landscape the image sits to the right, so the first header starts at the
                    // parent's top. In portrait it sits below the image.
                    if (isLandscape) {
                        start.linkTo(startGuide)
                        end.linkTo(endGuide)
                        top.linkTo(parent.top)
                        bottom.linkTo(header2Caption.top)
                    } else {
                        start.linkTo(startGuide)
                        end.linkTo(endGuide)
                        top.linkTo(trialImage.bottom)
                        bottom.linkTo(header2Caption.top)
                    }
                    // Filling to constraints makes the text wrap between the side guidelines
                    // instead of growing past them.
                    width = Dimension.fillToConstraints
                }
                .padding(top = dimensionResource(id = R.dimen.pro_content_padding)),
            color = ASBTheme.colors.onBackground, style = if (isLandscape) proTypeTitle.body2 else proTypeTitle.body1
        )
        /* 2nd header line */
        Text(
            text = stringResource(id = R.string.pro_header_upgrade_try),
            modifier = Modifier.constrainAs(header2Caption) {
                start.linkTo(startGuide)
                end.linkTo(endGuide)
                top.linkTo(header1Caption.bottom)
                width = Dimension.fillToConstraints
            },
            style = if (isLandscape) proTypeSubtitle.body2 else proTypeSubtitle.body1,
            color = ASBTheme.colors.onBackgroundSecondary

        )
        /* Location icon */
        BenefitIcon(
            modifier = Modifier
                .constrainAs(obtainedIcon) {
                    // Both branches are identical. The icon is centred horizontally over its
                    // caption, and vertically between the second header and the top of the
                    // caption.
                    if (isLandscape) {
                        start.linkTo(obtainedCaption.start)
                        end.linkTo(obtainedCaption.end)
                        top.linkTo(header2Caption.bottom)
                        bottom.linkTo(obtainedCaption.top)
                    } else {
                        start.linkTo(obtainedCaption.start)
                        end.linkTo(obtainedCaption.end)
                        top.linkTo(header2Caption.bottom)
                        bottom.linkTo(obtainedCaption.top)
                    }
                },
            R.drawable.ic_upgrade_location
        )
        /* Location caption */
        BenefitText(
            modifier = Modifier.constrainAs(obtainedCaption) {
                // This is the left member of the three-caption row. Its end links to the middle
                // caption's start, and the middle caption links back, so the captions are bound to
                // each other horizontally.
                if (isLandscape) {
                    start.linkTo(startGuide)
                    end.linkTo(coveredCaption.start)
                    top.linkTo(obtainedIcon.bottom)
                } else {
                    start.linkTo(startGuide)
                    end.linkTo(coveredCaption.start)
                    top.linkTo(obtainedIcon.bottom)
                }
                width = Dimension.fillToConstraints
            },
            R.string.pro_caption_vpnlocations
        )

        /* Lock icon */
        BenefitIcon(
            modifier = Modifier.constrainAs(coveredIcon) {
                if (isLandscape) {
                    start.linkTo(coveredCaption.start)
                    end.linkTo(coveredCaption.end)
                    // The top is tied to the location icon's top rather than to the header, so all
                    // three icons share the same top line.
                    top.linkTo(obtainedIcon.top)
                    bottom.linkTo(coveredCaption.top)
                } else {
                    start.linkTo(coveredCaption.start)
                    end.linkTo(coveredCaption.end)
                    top.linkTo(obtainedIcon.top)
                    bottom.linkTo(coveredCaption.top)
                }
            },
            R.drawable.ic_upgrade_lock
        )
        /* Covered caption */
        BenefitText(
            modifier = Modifier .constrainAs(coveredCaption) {
                if (isLandscape) {
                    // The middle caption's top and bottom are tied to the first caption, so the
                    // three captions stay vertically aligned, and it sits horizontally between the
                    // outer two.
                    start.linkTo(obtainedCaption.end)
                    end.linkTo(basicCaption.start)
                    top.linkTo(obtainedCaption.top)
                    bottom.linkTo(obtainedCaption.bottom)
                } else {
                    start.linkTo(obtainedCaption.end)
                    end.linkTo(basicCaption.start)
                    top.linkTo(obtainedCaption.top)
                    bottom.linkTo(obtainedCaption.bottom)
                }
                width = Dimension.fillToConstraints
            },
            R.string.pro_caption_total_protection
        )
        /* Protect icon */
        BenefitIcon(
            modifier = Modifier.constrainAs(basicIcon) {
                if (isLandscape) {
                    start.linkTo(basicCaption.start)
                    end.linkTo(basicCaption.end)
                    top.linkTo(obtainedIcon.top)
                    bottom.linkTo(basicCaption.top)
                } else {
                    start.linkTo(basicCaption.start)
                    end.linkTo(basicCaption.end)
                    top.linkTo(obtainedIcon.top)
                    bottom.linkTo(basicCaption.top)
                }
            },
            R.drawable.ic_upgrade_shield
        )
        /* Protect caption */
        BenefitText(
            modifier = Modifier
                .constrainAs(basicCaption) {
                    // This is the only benefit element whose constraints differ by orientation. It
                    // ends at the centre guideline in landscape and at the end guideline in
                    // portrait. Because the three captions link to each other and fill their
                    // constraints, they share the span between the start guideline and that end.
                    // For example, a 300dp span gives each caption 100dp.
                    if (isLandscape) {
                        start.linkTo(coveredCaption.end)
                        end.linkTo(centerGuide)
                        top.linkTo(obtainedCaption.top)
                        bottom.linkTo(obtainedCaption.bottom)
                    } else {
                        start.linkTo(coveredCaption.end)
                        end.linkTo(endGuide)
                        top.linkTo(obtainedCaption.top)
                        bottom.linkTo(obtainedCaption.bottom)
                    }
                    width = Dimension.fillToConstraints
                },
            R.string.pro_caption_vpnapps
        )
        /* Dashed separator */
        DashedSeparator(
            modifier = Modifier
                .constrainAs(dashedSeparator) {
                    // The separator's span follows the same rule as the benefit row: the left half
                    // in landscape, the full inset width in portrait. Its padding comes after
                    // constrainAs, so the gap falls inside the constrained bounds.
                    if (isLandscape) {
                        start.linkTo(startGuide)
                        end.linkTo(centerGuide)
                        top.linkTo(obtainedCaption.bottom)
                    } else {
                        start.linkTo(startGuide)
                        end.linkTo(endGuide)
                        top.linkTo(obtainedCaption.bottom)
                    }
                    width = Dimension.fillToConstraints
                }
                .padding(top = dimensionResource(id = R.dimen.pro_content_side))
        )
        /* No charge caption */
        Text(
            text = stringResource(id = R.string.pro_nocharge),
            modifier = Modifier
                .constrainAs(noCharge) {
                    // Same horizontal span as the separator. In landscape, the trial image's
                    // bottom is linked to this caption's bottom, so the caption also sets where
                    // the image ends.
                    if (isLandscape) {
                        start.linkTo(startGuide)
                        end.linkTo(centerGuide)
                        top.linkTo(dashedSeparator.bottom)
                    } else {
                        start.linkTo(startGuide)
                        end.linkTo(endGuide)
                        top.linkTo(dashedSeparator.bottom)
                    }
                    width = Dimension.fillToConstraints
                }
                .padding(top = dimensionResource(id = R.dimen.pro_content_padding_large)),
            color = ASBTheme.colors.onBackground,
            fontSize = if (isLandscape) 13.sp else 16.sp, fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        /* Choose Pro disclaimer */
        if (isLandscape) {
            // Landscape only. It sits in the right column, starting from the no-charge caption's
            // top, and its bottom links to the seven-day disclaimer's top. Here the padding is
            // applied before constrainAs, the reverse of the separator and caption above.
            ChooseProDisclaimer(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.pro_content_padding_large))
                    .constrainAs(chooseProDisclaimer) {
                        top.linkTo(noCharge.top)
                        bottom.linkTo(sevenDayTrialDisclaimer.top)
                        start.linkTo(centerGuide)
                        end.linkTo(endGuide)
                    },
                style = proTypeChoose.body2
            )
        }
        /* 7-day trial disclaimer */
        if (isLandscape) {
            // Shown under the same landscape condition as the choose-Pro disclaimer, so the
            // reference it links to is always bound whenever this one is.
            SevenDayTrialDisclaimer(
                modifier = Modifier.constrainAs(sevenDayTrialDisclaimer) {
                    top.linkTo(chooseProDisclaimer.bottom)
                    start.linkTo(centerGuide)
                    end.linkTo(endGuide)
                },
                color = ASBTheme.colors.accent
            )
        }
    } // ConstraintLayout
}
