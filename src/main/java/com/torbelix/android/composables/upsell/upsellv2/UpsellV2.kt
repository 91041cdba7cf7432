/*
 * Builds a scrollable upsell screen in a ConstraintLayout with a title, a subtitle, an image and
 * three bullet rows, plus a money-back policy and a disclaimer when the screen is landscape. A
 * single orientation flag picks between two arrangements. Landscape uses two columns split at a
 * half-width guideline: the subtitle and bullets go on the left, and the image, policy and
 * disclaimer go on the right. Portrait uses one column that stacks the subtitle, image and bullets
 * between the side guidelines.
 */
package com.torbelix.android.composables.upsell.upsellv2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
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
import com.torbelix.android.composables.upsell.upsellcommon.ChooseProDisclaimer
import com.torbelix.android.composables.upsell.upsellcommon.UpsellV2MoneyBackPolicy
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.proTypeChoose
import com.torbelix.android.ui.theme.proTypeSubtitle

@Preview
@Composable
fun PreviewUpsellV2() {
    // Previews with a bare Modifier, so only the layout's own fill, scroll and padding apply.
    MaterialTheme { UpsellV2(modifier = Modifier) }
}

@Composable
fun UpsellV2(modifier: Modifier) {
    // The vertical scroll lets the stacked portrait column exceed the screen height instead of
    // being clipped.
    ConstraintLayout(modifier = modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
        .padding(bottom = dimensionResource(id = AppResources.dimen.pro_content_padding))) {
        // A fraction of 0.5 places centerGuide at half the width, which is the boundary between
        // the two landscape columns.
        val middle = 0.5f
        // True is treated as landscape, and every orientation branch below keys on this flag.
        val orientation = checkLandscapeOrientation(LocalConfiguration.current)
        // The start and end guidelines are inset from each edge by pro_content_side and bound the
        // content in both orientations.
        val startGuideline = createGuidelineFromStart(dimensionResource(id = AppResources.dimen.pro_content_side))
        val endGuideline = createGuidelineFromEnd(dimensionResource(id = AppResources.dimen.pro_content_side))
        val centerGuide = createGuidelineFromStart(middle)
        // Eight references are created, but moneyBackPolicy and disclaimer are bound only in
        // landscape.
        val (image, subtitle, bullet1, bullet2, bullet3, moneyBackPolicy, disclaimer, title) = createRefs()
        // The title spans the whole parent and is centered, at 24sp in landscape and 28sp
        // otherwise.
        Text(text = stringResource(id = AppResources.string.pro_title_unlock),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = ASBTheme.colors.onBackground,
            fontSize = (if (orientation) 24 else 28).sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)
        Text(text = stringResource(id = AppResources.string.pro_subtitle1),
            modifier = Modifier
                .constrainAs(subtitle) {
                    // In landscape the subtitle starts where bullet1 starts, which is
                    // startGuideline, and ends at centerGuide, so it stays in the left column.
                    if (orientation) {
                        start.linkTo(bullet1.start)
                        end.linkTo(centerGuide)
                    } else {
                        start.linkTo(startGuideline)
                        end.linkTo(endGuideline)
                    }
                    top.linkTo(title.bottom)
                    // fillToConstraints sets the width to the span between the two anchors, so the
                    // text wraps inside its column.
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = if (orientation) dimensionResource(id = AppResources.dimen.pro_content_side)
                    else dimensionResource(id = AppResources.dimen.pro_upsell_no_padding),
                    bottom = if (orientation) dimensionResource(id = AppResources.dimen.pro_upsell_no_padding)
                    else dimensionResource(id = AppResources.dimen.pro_content_side)
                ),
            color = ASBTheme.colors.accent,
            textAlign = if (orientation) TextAlign.Start else TextAlign.Center,
            style = if (orientation) proTypeSubtitle.body2 else proTypeSubtitle.body1)
        Image(painter = painterResource(id = AppResources.drawable.upsell_bn_v2),
            contentDescription = "",
            modifier = Modifier.constrainAs(image) {
                // In landscape the image fills the right column, and in portrait it spans the full
                // parent width.
                if (orientation) {
                    start.linkTo(centerGuide)
                    end.linkTo(endGuideline)
                } else {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                // In landscape the image and bullet1 both hang from the subtitle's bottom, so they
                // start side by side.
                top.linkTo(subtitle.bottom)
                width = Dimension.fillToConstraints
            },
            contentScale = ContentScale.Fit)
        // bullet1 goes under the subtitle in landscape and under the image in portrait, and each
        // row receives two string resource ids.
        UpsellV2Row(Modifier.constrainAs(bullet1) {
            if (orientation) {
                top.linkTo(subtitle.bottom)
                start.linkTo(startGuideline)
                end.linkTo(centerGuide)
            } else {
                top.linkTo(image.bottom)
                start.linkTo(startGuideline)
                end.linkTo(endGuideline)
            }
            width = Dimension.fillToConstraints
        }, AppResources.string.pro_bullet_protect_identity_title, AppResources.string.pro_bullet_unlimitedvpn_title)
        // bullet2 chains below bullet1 and keeps the same column edges as the other bullets.
        UpsellV2Row(Modifier.constrainAs(bullet2) {
            top.linkTo(bullet1.bottom)
            start.linkTo(startGuideline)
            if (orientation) end.linkTo(centerGuide) else end.linkTo(endGuideline)
            width = Dimension.fillToConstraints
        }, AppResources.string.pro_bullet_protect_media_title, AppResources.string.pro_bullet_encrypt_media_title)
        // The bottom padding on bullet3 ends the bullet stack with a pro_content_side gap.
        UpsellV2Row(Modifier
            .constrainAs(bullet3) {
                top.linkTo(bullet2.bottom)
                start.linkTo(startGuideline)
                if (orientation) {
                    end.linkTo(centerGuide)
                } else {
                    end.linkTo(endGuideline)
                }
                width = Dimension.fillToConstraints
            }
            .padding(bottom = dimensionResource(id = AppResources.dimen.pro_content_side)), AppResources.string.pro_bullet_block_ads_title, AppResources.string.pro_bullet_web_protection_title)
        // In landscape the right column below the image holds the policy and disclaimer
        if (orientation) {
            // The policy sits under the image in the right column and is pushed down by
            // pro_content_side.
            UpsellV2MoneyBackPolicy(Modifier
                .constrainAs(moneyBackPolicy) {
                    top.linkTo(image.bottom)
                    start.linkTo(centerGuide)
                    end.linkTo(endGuideline)
                    width = Dimension.fillToConstraints
                }
                .padding(top = dimensionResource(id = AppResources.dimen.pro_content_side)))
            // The disclaimer hangs from the policy's bottom in the same right column and is given
            // the proTypeChoose body2 style.
            ChooseProDisclaimer(Modifier.constrainAs(disclaimer) {
                top.linkTo(moneyBackPolicy.bottom)
                start.linkTo(centerGuide)
                end.linkTo(endGuideline)
                width = Dimension.fillToConstraints
            }, proTypeChoose.body2)
        }
    }
}
