/*
 * Builds a scrollable upsell screen from an UpsellResources bundle, placing an unlock title, an
 * optional header, an image, a title and a subtitle inside a ConstraintLayout. A money-back policy
 * and a disclaimer are added only in landscape. The orientation is read once from the current
 * configuration and drives every layout branch. In portrait the items stack in one column between
 * two side guidelines. In landscape the width is split at a middle guideline, with the image on
 * the right and the text column on the left.
 */
package com.torbelix.android.composables.upsell.upsellv1

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.upsell.UpsellResources
import com.torbelix.android.composables.upsell.UpsellVariantResources
import com.torbelix.android.composables.upsell.upsellcommon.ChooseProDisclaimer
import com.torbelix.android.composables.upsell.upsellcommon.UpsellV1MoneyBackPolicy
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.proTypeChoose
import com.torbelix.android.ui.theme.proTypeSubtitle
import com.torbelix.android.ui.theme.upsellV1SubtitleType
import com.torbelix.android.ui.theme.upsellV1TitleType

@Preview
@Composable
fun PreviewUpsellV1() {
    ASBTheme {
        // Index 0 is read directly, so the V1 resource list must hold at least one entry or the
        // preview fails.
        UpsellV1(resources = UpsellVariantResources.V1.resources[0])
    }
}

@Composable
fun UpsellV1(resources: UpsellResources) {

    // The vertical scroll lets content taller than the screen scroll rather than be clipped, which
    // matters most in landscape, where height is short.
    val modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())

    ConstraintLayout(modifier = modifier) {
        // All seven references are created in both orientations, but moneyBackRef and
        // disclaimerRef are constrained only in the landscape branch at the end. Constraints that
        // point at them must therefore also be landscape-only.
        val (titleUnlockRef,
            imageRef,
            titleHeaderRef,
            titleRef,
            subtitleRef,
            moneyBackRef,
            disclaimerRef) = createRefs()

        val config = LocalConfiguration.current
        // Every orientation branch below reads this one value, so all the constraints, paddings
        // and text styles switch together.
        val isLandscape = config.checkLandscapeOrientation()

        // fixed guidelines are always required
        val guidelineStart = createGuidelineFromStart(
            dimensionResource(id = R.dimen.pro_content_side)
        )
        val guidelineEnd = createGuidelineFromEnd(
            dimensionResource(id = R.dimen.pro_content_side)
        )
        // The fraction overload puts a vertical line at half the width. Landscape uses it as the
        // border between the left text column and the right image.
        val guidelineHorizontal = createGuidelineFromStart(0.5F)

        // unlock title
        Text(
            text = stringResource(id = R.string.pro_title_unlock),
            modifier = Modifier.constrainAs(titleUnlockRef) {
                // Linking both sides to the parent centres the title across the full width,
                // outside the side guidelines.
                top.linkTo(parent.top, margin = 20.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = ASBTheme.colors.onBackground,
            fontSize = if (isLandscape) 24.sp else 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // header
        Text(
            text = resources.titleHeader?.run {
                // A null titleHeader gives an empty string, so this Text is still laid out and the
                // image and title can still anchor to titleHeaderRef.bottom.
                stringResource(id = this)
            } ?: "",
            modifier = Modifier
                .constrainAs(titleHeaderRef) {
                    top.linkTo(titleUnlockRef.bottom)
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                    // The width is stretched to exactly the span between the two side guidelines,
                    // so long header text wraps inside the content margins.
                    width = Dimension.fillToConstraints
                }
                .padding(
                    bottom = if (isLandscape) dimensionResource(id = R.dimen.pro_upsell_no_padding)
                    else dimensionResource(id = R.dimen.pro_content_side)
                ),
            color = ASBTheme.colors.accent,
            style = if (isLandscape) proTypeSubtitle.body2
            else proTypeSubtitle.body1,
        )

        // upsell image
        Image(
            painter = painterResource(id = resources.image),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(
                        id = R.dimen.pro_content_padding_large
                    )
                )
                .constrainAs(imageRef) {
                    // In landscape the image fills the right half, from the middle guideline to
                    // the end guideline. In portrait it spans the full content width.
                    if (isLandscape) {
                        start.linkTo(guidelineHorizontal)
                        end.linkTo(guidelineEnd)
                    } else {
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineEnd)
                    }
                    // Both orientations place the image directly below the header.
                    top.linkTo(titleHeaderRef.bottom)
                    width = Dimension.fillToConstraints
                },
            contentScale = ContentScale.Fit
        )

        // title
        Text(
            text = stringResource(id = resources.title),
            modifier = Modifier
                .constrainAs(titleRef) {
                    // In landscape each left-column item is linked both above and below to its
                    // neighbours, from the header down to the parent bottom. Their vertical
                    // positions depend on one another, so editing one link shifts the whole
                    // column.
                    if (isLandscape) {
                        top.linkTo(titleHeaderRef.bottom)
                        bottom.linkTo(subtitleRef.top)
                        start.linkTo(guidelineStart)
                        end.linkTo(guidelineHorizontal)
                    } else {
                        // In portrait the title spans the parent edges rather than the guidelines
                        // and sits below the image.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(imageRef.bottom)
                    }
                    width = Dimension.fillToConstraints
                }
                .padding(
                    top = if (isLandscape) dimensionResource(id = R.dimen.pro_upsell_no_padding)
                    else dimensionResource(id = R.dimen.pro_content_side),
                    bottom = if (isLandscape) dimensionResource(id = R.dimen.pro_upsell_no_padding)
                    else dimensionResource(id = R.dimen.pro_content_padding)
                ),
            color = ASBTheme.colors.onBackground,
            style = if (isLandscape) upsellV1TitleType.body2
            else upsellV1TitleType.body1,
        )

        // sub-text
        Text(
            text = stringResource(id = resources.subtitle1),
            modifier = Modifier.constrainAs(subtitleRef) {
                if (isLandscape) {
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineHorizontal)
                } else {
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                }
                top.linkTo(titleRef.bottom)
                // The bottom link exists only in landscape, because moneyBackRef has constraints
                // only in that branch.
                if (isLandscape) bottom.linkTo(moneyBackRef.top)
                width = Dimension.fillToConstraints
            },
            color = ASBTheme.colors.accent,
            style = if (isLandscape) upsellV1SubtitleType.body2
            else upsellV1SubtitleType.body1,
        )

        // money back policy + disclaimer
        if (isLandscape) {
            UpsellV1MoneyBackPolicy(
                modifier = Modifier.constrainAs(moneyBackRef) {
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineHorizontal)
                    top.linkTo(subtitleRef.bottom)
                    bottom.linkTo(disclaimerRef.top)
                },
            )

            ChooseProDisclaimer(
                Modifier.constrainAs(disclaimerRef) {
                    top.linkTo(moneyBackRef.bottom)
                    // The disclaimer closes the left column against the parent bottom, so the
                    // column uses the height available below the header.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineHorizontal)
                },
                proTypeChoose.body2,
            )
        }
    }
}
