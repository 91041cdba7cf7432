/*
 * Renders a vertically scrolling upsell screen whose ConstraintLayout arrangement depends on the
 * device orientation, with a preview that wraps it in MaterialTheme. In portrait, the title,
 * subtitle, a full-width image and six bullet rows stack in one column between inset guidelines.
 * In landscape, the image is faded behind the content, the bullet rows split into a left column of
 * four and a right column of two around a center guideline, and a money-back policy and disclaimer
 * follow in the right column. Apart from the scroll state, no state is kept: orientation is
 * re-read from the configuration on each composition.
 */
package com.torbelix.android.composables.upsell.upsellv3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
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
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.proTypeChoose
import com.torbelix.android.ui.theme.proTypeSubtitle

/**
 * Preview of the upsell screen.
 */
@Preview
@Composable
fun PreviewUpsellV3() {
    MaterialTheme {
        UpsellV3(Modifier.fillMaxSize())
    }
}

/**
 * Upsell screen view.
 */
@Composable
fun UpsellV3(modifier: Modifier) {
    // verticalScroll gives the layout unbounded height, so its height wraps the constrained
    // children. The bottom padding keeps the last widget off the scrolled edge.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = dimensionResource(R.dimen.pro_content_side))
    ) {
        // Reading LocalConfiguration inside composition means a configuration change recomposes
        // this block and picks the other set of constraints.
        val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)

        // The start and end guidelines are inset by pro_content_side, and most widgets fill
        // between them. The title and the portrait image use the parent edges instead.
        val guidelineStart = createGuidelineFromStart(
            dimensionResource(R.dimen.pro_content_side)
        )
        val guidelineEnd = createGuidelineFromEnd(
            dimensionResource(R.dimen.pro_content_side)
        )
        // The fraction 0.5f places this guideline at half the width. Landscape rows end here for
        // the left column or start here for the right column.
        val guidelineCenter = createGuidelineFromStart(0.5f)

        // Eleven references are created. rowPrivacy and disclaimer are only attached to widgets in
        // landscape, so in portrait they stay unused.
        val (img, subtitle, rowTitle, rowIdentity, rowBigScreen, rowMedia, rowCustom,
            rowAnti, rowPrivacy, disclaimer, title) = createRefs()

        // The title is linked to the parent edges rather than the guidelines, so it centers over
        // the full width. Its font is 24sp in landscape and 28sp in portrait.
        Text(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(R.string.pro_title_unlock),
            color = ASBTheme.colors.onBackground,
            fontSize = if (isLandscape) 24.sp else 28.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )

        // The padding comes after constrainAs, so it adds to the subtitle's measured height. Every
        // widget linked to subtitle.bottom therefore starts below that gap, which is
        // pro_content_padding in landscape and pro_content_side in portrait.
        Text(
            text = stringResource(R.string.pro_subtitle1),
            style = proTypeSubtitle.body1,
            color = ASBTheme.colors.attention,
            modifier = Modifier
                .constrainAs(subtitle)
                {
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                    top.linkTo(title.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    bottom = if (isLandscape)
                        dimensionResource(R.dimen.pro_content_padding)
                    else
                        dimensionResource(R.dimen.pro_content_side)
                ),
        )

        // The image is declared before the rows, so the rows draw over it. In landscape, linking
        // it between subtitle.bottom and parent.bottom centers it vertically behind both columns
        // at 0.15 alpha. In portrait, it spans the parent width and the rows are pushed below it.
        Image(
            modifier = Modifier
                .constrainAs(img) {
                    if (isLandscape) {
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineEnd)
                        top.linkTo(subtitle.bottom)
                        bottom.linkTo(parent.bottom)
                    } else {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(subtitle.bottom)
                    }
                    width = Dimension.fillToConstraints
                },
            painter = painterResource(R.drawable.upsell_bn_v2),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            alpha = if (isLandscape) 0.15f else 1f
        )

        // This row heads the bullet list. In landscape it sits directly under the subtitle in the
        // left column, and in portrait it starts below the image.
        UpsellV3Row(
            modifier = Modifier
                .constrainAs(rowTitle) {
                    if (isLandscape) {
                        top.linkTo(subtitle.bottom)
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineCenter)
                    } else {
                        top.linkTo(img.bottom)
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineEnd)
                    }
                    width = Dimension.fillToConstraints
                },
            textResId = R.string.pro_bullet_protect_identity_title
        )

        // The row is chained under rowTitle in both orientations. Only its horizontal bounds
        // change between the left column and the full inner width.
        UpsellV3Row(
            modifier = Modifier.constrainAs(rowIdentity) {
                top.linkTo(rowTitle.bottom)
                if (isLandscape) {
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineCenter)
                } else {
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                }
                width = Dimension.fillToConstraints
            },
            textResId = R.string.pro_bullet_unlimitedvpn_title
        )

        // This row continues the same chain, so the left landscape column reads rowTitle,
        // rowIdentity, rowBigScreen, rowMedia.
        UpsellV3Row(
            modifier = Modifier
                .constrainAs(rowBigScreen) {
                    if (isLandscape) {
                        top.linkTo(rowIdentity.bottom)
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineCenter)
                    } else {
                        top.linkTo(rowIdentity.bottom)
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineEnd)
                    }
                    width = Dimension.fillToConstraints
                },
            textResId = R.string.pro_bullet_protect_media_title
        )

        // This row is the last of the left landscape column. In portrait it is the fourth row, and
        // rowCustom hangs from its bottom.
        UpsellV3Row(
            modifier = Modifier.constrainAs(rowMedia) {
                if (isLandscape) {
                    top.linkTo(rowBigScreen.bottom)
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineCenter)
                } else {
                    top.linkTo(rowBigScreen.bottom)
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                }
                width = Dimension.fillToConstraints
            },
            textResId = R.string.pro_bullet_unblock_sites_title
        )

        // In landscape, linking to subtitle.bottom and the center guideline starts the right
        // column level with rowTitle. In portrait, it is the fifth row of the single column, below
        // rowMedia.
        UpsellV3Row(
            modifier = Modifier
                .constrainAs(rowCustom) {
                    if (isLandscape) {
                        top.linkTo(subtitle.bottom)
                        start.linkTo(guidelineCenter)
                        end.linkTo(guidelineEnd)
                    } else {
                        top.linkTo(rowMedia.bottom)
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineEnd)
                    }
                    width = Dimension.fillToConstraints
                },
            textResId = R.string.pro_bullet_safe_wifi_title
        )

        // The row is chained under rowCustom in both orientations. In landscape it ends the right
        // column's bullets, and the policy links to its bottom.
        UpsellV3Row(
            modifier = Modifier
                .constrainAs(rowAnti) {
                    if (isLandscape) {
                        top.linkTo(rowCustom.bottom)
                        start.linkTo(guidelineCenter)
                        end.linkTo(guidelineEnd)
                    } else {
                        top.linkTo(rowCustom.bottom)
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineEnd)
                    }
                    width = Dimension.fillToConstraints
                },
            textResId = R.string.pro_bullet_block_ads_title
        )

        // The money-back policy and disclaimer are only composed in landscape, below the right
        // column's two rows. The top padding comes after constrainAs, so it separates the policy
        // from rowAnti.
        if (isLandscape) {
            UpsellV2MoneyBackPolicy(modifier =
            Modifier.constrainAs(rowPrivacy) {
                top.linkTo(rowAnti.bottom)
                start.linkTo(guidelineCenter)
                end.linkTo(guidelineEnd)
            }
                .padding(top = dimensionResource(R.dimen.pro_content_side))
            )

            // The disclaimer hangs from the policy's padded bottom and spans the same right-column
            // bounds, using the proTypeChoose body2 style.
            ChooseProDisclaimer(
                modifier =
                Modifier
                    .constrainAs(disclaimer) {
                        top.linkTo(rowPrivacy.bottom)
                        start.linkTo(guidelineCenter)
                        end.linkTo(guidelineEnd)
                    }
                    .padding(top = dimensionResource(R.dimen.pro_content_padding)),
                style = proTypeChoose.body2
            )
        }
    }
}
