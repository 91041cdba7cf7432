/*
 * Lays out a scrollable upgrade offer screen with ConstraintLayout: cobranding logos, a title and
 * header, a trial image, three benefit icon-and-caption pairs, a dashed separator, a no-charge
 * line and, in landscape only, two disclaimers. A single orientation flag, read from the current
 * configuration, picks the paddings, text styles and set of constraints for each element. In
 * portrait the elements stack top to bottom, and fraction guidelines at half height and at 30%
 * from the bottom fix where the benefits and separator begin. In landscape the benefits, separator
 * and no-charge text sit in the left half, and the image and disclaimers sit in the right half,
 * split by a guideline at half width.
 */
package com.torbelix.android.composables.upsell.upsellv7

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.composables.commons.DashedSeparator
import com.torbelix.android.composables.upsell.upsellcommon.BenefitIcon
import com.torbelix.android.composables.upsell.upsellcommon.BenefitText
import com.torbelix.android.composables.upsell.upsellcommon.ChooseProDisclaimer
import com.torbelix.android.composables.upsell.upsellcommon.SevenDayTrialDisclaimer
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppRes
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.proTypeChoose
import com.torbelix.android.ui.theme.proTypeSubtitle
import com.torbelix.android.ui.theme.proTypeTitle

/**
 * Takes only a modifier, which is applied ahead of the padding, size and scroll modifiers below;
 * every text, image and dimension comes from app resources.
 */
@Composable
fun UpsellOfferV7(modifier: Modifier = Modifier) {
    // Read from LocalConfiguration, so a new configuration gives the other orientation's layout;
    // every branch below tests this flag.
    val landscape = checkLandscapeOrientation(LocalConfiguration.current)
    // Top inset of the whole screen: pro_content_padding in landscape, pro_content_side in
    // portrait.
    val contentPadding =
        if (landscape) dimensionResource(AppRes.dimen.pro_content_padding)
        else dimensionResource(AppRes.dimen.pro_content_side)
    // verticalScroll lets the screen scroll when the constrained elements need more height than is
    // available.
    ConstraintLayout(modifier = modifier
        .padding(top = contentPadding)
        .fillMaxSize()
        .verticalScroll(rememberScrollState())) {
        // One reference per element; chooseProRef and trialDiscRef are only attached to
        // composables in the landscape block at the end, and no portrait constraint refers to
        // them.
        val (trialGridRef, cobrandingRef, titleRef, headerRef, benefitsIcon1Ref, benefitsText1Ref,
            benefitsIcon2Ref, benefitsText2Ref, benefitsIcon3Ref, benefitsText3Ref,
            noChargeRef, _, separatorRef, chooseProRef, trialDiscRef) = createRefs()

        // Vertical guidelines inset by pro_content_side from each edge; most elements take their
        // horizontal bounds from these rather than from parent, except the portrait trial image.
        val leftGuideline = createGuidelineFromStart(dimensionResource(AppRes.dimen.pro_content_side))
        val rightGuideline = createGuidelineFromEnd(dimensionResource(AppRes.dimen.pro_content_side))
        // A vertical line at half the width (fraction 0.5 from start); in landscape it divides the
        // left content column from the right one.
        val horizontalMiddle = createGuidelineFromStart(.5f)
        // Horizontal line at half the height; in portrait the trial image ends here and the first
        // benefit icon starts here.
        val verticalCenter = createGuidelineFromTop(.5f)
        val verticalCenter2 = createGuidelineFromBottom(.3f)

        // Top padding inside the cobranding column; portrait uses pro_content_padding_large
        // instead of pro_content_padding.
        val cobrandingPadding =
            if (landscape) dimensionResource(AppRes.dimen.pro_content_padding)
            else dimensionResource(AppRes.dimen.pro_content_padding_large)
        // Centred between the guidelines and vertically between the parent top and the title, so
        // the logos fill whatever space sits above the title.
        Column(modifier = Modifier
            .padding(top = cobrandingPadding)
            .constrainAs(cobrandingRef) {
                start.linkTo(leftGuideline)
                end.linkTo(rightGuideline)
                top.linkTo(parent.top)
                bottom.linkTo(titleRef.top)
            }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Both logos pass a null contentDescription, so accessibility services treat them as
            // decorative.
            Image(painter = painterResource(AppRes.drawable.upsell_v4_cobranding_logo), contentDescription = null)
            Image(painter = painterResource(AppRes.drawable.ic_icon_brandname), contentDescription = null,
                modifier = Modifier.padding(top = dimensionResource(AppRes.dimen.pro_content_padding)))
        }

        // Both orientation branches set identical links here, so orientation only changes the
        // title's text style.
        Text(text = stringResource(AppRes.string.pro_title_upgrade_try),
            modifier = Modifier
                .constrainAs(titleRef) {
                    if (!landscape) {
                        start.linkTo(leftGuideline)
                        end.linkTo(rightGuideline)
                        top.linkTo(cobrandingRef.bottom)
                        bottom.linkTo(headerRef.top)
                    } else {
                        start.linkTo(leftGuideline)
                        end.linkTo(rightGuideline)
                        top.linkTo(cobrandingRef.bottom)
                        bottom.linkTo(headerRef.top)
                    }
                    // fillToConstraints makes the width equal the span between the guidelines, so
                    // long text wraps inside it.
                    width = Dimension.fillToConstraints
                }
                .padding(top = dimensionResource(AppRes.dimen.pro_content_padding)),
            color = ASBTheme.colors.onBackground,
            style = if (landscape) proTypeTitle.body2
            else proTypeTitle.body1)

        // The trial image and, in landscape, the first benefit icon hang from the header's bottom,
        // so its height moves everything beneath.
        Text(text = stringResource(AppRes.string.pro_header_upgrade_try),
            modifier = Modifier
                .padding(vertical = dimensionResource(AppRes.dimen.pro_content_padding))
                .constrainAs(headerRef) {
                    if (!landscape) {
                        start.linkTo(leftGuideline)
                        end.linkTo(rightGuideline)
                        top.linkTo(titleRef.bottom)
                    } else {
                        start.linkTo(leftGuideline)
                        end.linkTo(rightGuideline)
                        top.linkTo(titleRef.bottom)
                    }
                    width = Dimension.fillToConstraints
                },
            color = ASBTheme.colors.onBackgroundSecondary,
            style = if (landscape) proTypeSubtitle.body2
            else proTypeSubtitle.body1)

        // Portrait: edge-to-edge width and height from the header to the half-height line.
        // Landscape: the right half between horizontalMiddle and rightGuideline, stretched from
        // the header down to the bottom of the no-charge text.
        Image(painterResource(AppRes.drawable.upsell_trial), contentDescription = null,
            modifier = Modifier.constrainAs(trialGridRef) {
            if (!landscape) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(headerRef.bottom)
                bottom.linkTo(verticalCenter)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            } else {
                start.linkTo(horizontalMiddle)
                end.linkTo(rightGuideline)
                top.linkTo(headerRef.bottom)
                bottom.linkTo(noChargeRef.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        })

        // Each icon is centred over its caption and ends at the caption's top; this first icon
        // sets the row's top (header bottom in landscape, half height in portrait) and icons two
        // and three copy it.
        BenefitIcon(
            modifier = Modifier.constrainAs(benefitsIcon1Ref) {
                if (landscape) {
                    start.linkTo(benefitsText1Ref.start)
                    end.linkTo(benefitsText1Ref.end)
                    top.linkTo(headerRef.bottom)
                    bottom.linkTo(benefitsText1Ref.top)
                } else {
                    start.linkTo(benefitsText1Ref.start)
                    end.linkTo(benefitsText1Ref.end)
                    top.linkTo(verticalCenter)
                    bottom.linkTo(benefitsText1Ref.top)
                }
            },
            iconId = AppRes.drawable.ic_upgrade_location)

        // The captions are linked start-to-end to each other, with the first pinned to
        // leftGuideline and the third to rightGuideline or horizontalMiddle, so their
        // fillToConstraints widths share that span.
        BenefitText(
            modifier = Modifier.constrainAs(benefitsText1Ref) {
                if (!landscape) {
                    start.linkTo(leftGuideline)
                    end.linkTo(benefitsText2Ref.start)
                    top.linkTo(benefitsIcon1Ref.bottom)
                } else {
                    start.linkTo(leftGuideline)
                    end.linkTo(benefitsText2Ref.start)
                    top.linkTo(benefitsIcon1Ref.bottom)
                }
                width = Dimension.fillToConstraints
            },
            textId = AppRes.string.pro_caption_vpnlocations)

        BenefitIcon(
            modifier = Modifier.constrainAs(benefitsIcon2Ref) {
                if (!landscape) {
                    start.linkTo(benefitsText2Ref.start)
                    end.linkTo(benefitsText2Ref.end)
                    top.linkTo(benefitsIcon1Ref.top)
                    bottom.linkTo(benefitsText2Ref.top)
                } else {
                    start.linkTo(benefitsText2Ref.start)
                    end.linkTo(benefitsText2Ref.end)
                    top.linkTo(benefitsIcon1Ref.top)
                    bottom.linkTo(benefitsText2Ref.top)
                }
            },
            iconId = AppRes.drawable.ic_upgrade_lock)

        BenefitText(
            modifier = Modifier.constrainAs(benefitsText2Ref) {
                // Captions two and three align their tops with caption one; in landscape they also
                // link their bottoms to it, centring them on caption one's height.
                if (landscape) {
                    start.linkTo(benefitsText1Ref.end)
                    end.linkTo(benefitsText3Ref.start)
                    top.linkTo(benefitsText1Ref.top)
                    bottom.linkTo(benefitsText1Ref.bottom)
                } else {
                    start.linkTo(benefitsText1Ref.end)
                    end.linkTo(benefitsText3Ref.start)
                    top.linkTo(benefitsText1Ref.top)

                }
                width = Dimension.fillToConstraints
            },
            textId = AppRes.string.pro_caption_total_protection)

        BenefitIcon(
            modifier = Modifier.constrainAs(benefitsIcon3Ref) {
                if (!landscape) {
                    start.linkTo(benefitsText3Ref.start)
                    end.linkTo(benefitsText3Ref.end)
                    top.linkTo(benefitsIcon1Ref.top)
                    bottom.linkTo(benefitsText3Ref.top)
                } else {
                    start.linkTo(benefitsText3Ref.start)
                    end.linkTo(benefitsText3Ref.end)
                    top.linkTo(benefitsIcon1Ref.top)
                    bottom.linkTo(benefitsText3Ref.top)
                }
            },
            iconId = AppRes.drawable.ic_upgrade_shield)

        BenefitText(
            modifier = Modifier.constrainAs(benefitsText3Ref) {
                // The only caption whose end depends on orientation: rightGuideline in portrait,
                // the half-width line in landscape.
                if (!landscape) {
                    start.linkTo(benefitsText2Ref.end)
                    end.linkTo(rightGuideline)
                    top.linkTo(benefitsText1Ref.top)
                } else {
                    start.linkTo(benefitsText2Ref.end)
                    end.linkTo(horizontalMiddle)
                    top.linkTo(benefitsText1Ref.top)
                    bottom.linkTo(benefitsText1Ref.bottom)
                }
                width = Dimension.fillToConstraints
            },
            textId = AppRes.string.pro_caption_vpnapps)

        // Portrait: from the first caption's start to the third's end, starting at the 70% line.
        // Landscape: the left half just below the captions. In both, its bottom links to the
        // no-charge text.
        DashedSeparator(
            modifier = Modifier.constrainAs(separatorRef) {
                if (!landscape) {
                    start.linkTo(benefitsText1Ref.start)
                    end.linkTo(benefitsText3Ref.end)
                    top.linkTo(verticalCenter2)
                } else {
                    start.linkTo(leftGuideline)
                    end.linkTo(horizontalMiddle)
                    top.linkTo(benefitsText1Ref.bottom)
                }
                bottom.linkTo(noChargeRef.top)
                width = Dimension.fillToConstraints
            })

        // Extra gap above the no-charge text: zero in landscape, pro_content_side in portrait.
        val wiggle = if (landscape) 0.dp else dimensionResource(AppRes.dimen.pro_content_side)

        Text(text = stringResource(AppRes.string.pro_nocharge),
            color = ASBTheme.colors.onBackground,
            fontSize = if (landscape) 13.sp else 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = wiggle)
                .constrainAs(noChargeRef) {
                    // In landscape this text is held to the left half and its bottom to the parent
                    // bottom; its bottom also ends the landscape trial image.
                    if (!landscape) {
                        start.linkTo(leftGuideline)
                        end.linkTo(rightGuideline)
                    } else {
                        start.linkTo(leftGuideline)
                        end.linkTo(horizontalMiddle)
                        bottom.linkTo(parent.bottom)
                    }
                    top.linkTo(separatorRef.bottom)
                    width = Dimension.fillToConstraints
                })

        // The disclaimers are composed only in landscape, in the right column beneath the
        // no-charge text; portrait shows neither.
        if (landscape) {
            // Sits between the no-charge text's bottom and the trial disclaimer's top, with
            // pro_content_padding_large above it.
            ChooseProDisclaimer(modifier = Modifier
                .padding(top = dimensionResource(AppRes.dimen.pro_content_padding_large))
                .constrainAs(chooseProRef) {
                    top.linkTo(noChargeRef.bottom)
                    bottom.linkTo(trialDiscRef.top)
                    start.linkTo(horizontalMiddle)
                    end.linkTo(rightGuideline)
                },
                style = proTypeChoose.body2,
                color = ASBTheme.colors.onBackgroundDisabled)

            // Has no bottom link, so it hangs straight below the choose-pro disclaimer in the
            // right column.
            SevenDayTrialDisclaimer(modifier = Modifier.constrainAs(trialDiscRef) {
                top.linkTo(chooseProRef.bottom)
                start.linkTo(horizontalMiddle)
                end.linkTo(rightGuideline)
            }, color = ASBTheme.colors.onBackground)
        }

    }
}
