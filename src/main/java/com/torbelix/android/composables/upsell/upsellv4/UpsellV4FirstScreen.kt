/*
 * Builds the first page of a pro upsell as a scrollable ConstraintLayout, filled from an
 * UpsellResources bundle. The page has a branding header, an illustration, a pro badge, a title
 * and three UpsellV4Row entries. Each element is placed by linking it to sibling references and to
 * three guidelines, and the text stack is anchored upward from the parent's bottom. In portrait
 * everything shares one column; in landscape the text is held to the left half and the
 * illustration takes the right half. A preview composable renders the page with sample resources.
 */
package com.torbelix.android.composables.upsell.upsellv4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
import com.torbelix.android.composables.upsell.UpsellResources
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.upsellV4BillingTextType

/**
 * Preview supplies no title header and passes the same string resource for both the second and
 * third subtitle.
 */
@Preview
@Composable
internal fun PreviewUpsellV4FirstScreen() {
    MaterialTheme(
        content = {
            UpsellV4FirstScreen(
                resources = UpsellResources(
                    image = R.drawable.illustration_scroll_down,
                    titleHeader = null,
                    title = R.string.pro_title_undetectable,
                    subtitle1 = R.string.pro_subtitle_undetectable,
                    subtitle2 = R.string.empty_str,
                    subtitle3 = R.string.empty_str
                )
            )
        }
    )
}

/**
 * Fills the screen, insets the top, and makes the whole constraint layout scroll vertically so
 * tall content on short screens stays reachable.
 */
@Composable
internal fun UpsellV4FirstScreen(resources: UpsellResources) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(R.dimen.pro_upsell_btn_monthly_content_padding))
            .verticalScroll(rememberScrollState())
    ) {
        // Each reference is bound to one child through constrainAs; a link may name a reference
        // whose child is declared further down, such as the image linking to the badge.
        val (icons, image, badge, title, separator, body1, body2, body3) = createRefs()
        // This single flag decides every start, end and bottom link that differs between portrait
        // and landscape below.
        val landscape = checkLandscapeOrientation(LocalConfiguration.current)
        // Start and end guidelines inset the content by pro_content_side on each side.
        val startGuideline =
            createGuidelineFromStart(dimensionResource(R.dimen.pro_content_side))
        val endGuideline = createGuidelineFromEnd(dimensionResource(R.dimen.pro_content_side))
        // The fractional guideline sits at half the width, for example 400dp on an 800dp wide
        // screen, and serves as the split line in landscape.
        val middleGuideline = createGuidelineFromStart(0.5f)

        val cobrandingLogo = R.drawable.upsell_v4_cobranding_logo
        // Comparing against the ic_empty id picks the header: a real cobranding drawable gives the
        // logo column, while the placeholder id gives the unlock title instead; both branches bind
        // to icons so the image always has an anchor.
        if (cobrandingLogo != R.drawable.ic_empty)
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.pro_content_padding))
                    .constrainAs(icons) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Linking the bottom to the image's top centers the logo column in the
                        // space above the illustration.
                        bottom.linkTo(image.top)
                    }
            ) {
                Image(
                    painter = painterResource(cobrandingLogo),
                    contentDescription = null
                )
                Image(
                    painter = painterResource(R.drawable.ic_icon_brandname),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.pro_content_padding))
                )
            }
        else
            Text(
                text = stringResource(R.string.pro_title_unlock),
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.pro_upsell_btn_monthly_content_padding),
                        start = dimensionResource(R.dimen.pro_upsell_btn_monthly_content_padding),
                        end = dimensionResource(R.dimen.pro_upsell_btn_monthly_content_padding)
                    )
                    .constrainAs(icons) {
                        // This branch has no bottom link, so the title hangs from the top; its
                        // style is h2 in landscape and h1 otherwise.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = ASBTheme.colors.onBackground,
                style = if (landscape) upsellV4BillingTextType.h2
                else upsellV4BillingTextType.h1
            )

        Image(
            painter = painterResource(resources.image),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    top.linkTo(icons.bottom)
                    // In landscape the illustration starts at the middle guideline, taking the
                    // right half while the text keeps the left.
                    start.linkTo(if (landscape) middleGuideline else startGuideline)
                    end.linkTo(endGuideline)
                    // Portrait stacks the image above the badge; landscape stretches it down to
                    // the parent bottom beside the text.
                    bottom.linkTo(if (landscape) parent.bottom else badge.top)
                    width = Dimension.fillToConstraints
                },
            contentScale = ContentScale.Fit
        )

        // The badge has only start and bottom links, so it sits left-aligned directly above the
        // title.
        Text(
            text = stringResource(R.string.pro),
            modifier = Modifier
                .constrainAs(badge) {
                    start.linkTo(startGuideline)
                    bottom.linkTo(title.top)
                },
            color = ASBTheme.colors.accent,
            fontSize = 14.sp
        )

        Text(
            text = stringResource(resources.title),
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(startGuideline)
                    end.linkTo(if (landscape) middleGuideline else endGuideline)
                    // The text stack is a bottom-up chain: body2 rests on the parent bottom, and
                    // body1, separator, title and badge each rest on the one below.
                    bottom.linkTo(separator.top)
                    width = Dimension.fillToConstraints
                }
                .padding(bottom = dimensionResource(R.dimen.pro_content_padding)),
            color = ASBTheme.colors.onBackground,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )

        // The reference named separator carries the first subtitle row, and body1 and body2 carry
        // the second and third.
        UpsellV4Row(
            Modifier
                .constrainAs(separator) {
                    start.linkTo(startGuideline)
                    end.linkTo(if (landscape) middleGuideline else endGuideline)
                    bottom.linkTo(body1.top)
                    width = Dimension.fillToConstraints
                },
            resources.subtitle1
        )

        UpsellV4Row(
            Modifier
                .constrainAs(body1) {
                    start.linkTo(startGuideline)
                    end.linkTo(if (landscape) middleGuideline else endGuideline)
                    bottom.linkTo(body2.top)
                    width = Dimension.fillToConstraints
                },
            resources.subtitle2
        )

        // Padding is applied before constrainAs here, so the bottom gap of pro_content_side lies
        // inside the constrained box and lifts the whole stack off the parent bottom.
        UpsellV4Row(
            Modifier
                .padding(bottom = dimensionResource(R.dimen.pro_content_side))
                .constrainAs(body2) {
                    start.linkTo(startGuideline)
                    end.linkTo(if (landscape) middleGuideline else endGuideline)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
            resources.subtitle3
        )
    }
}
