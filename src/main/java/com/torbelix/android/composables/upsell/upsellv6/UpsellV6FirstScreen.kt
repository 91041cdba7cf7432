/*
 * Lays out the first page of an upsell variant as a scrollable constraint layout with a picture, a
 * fixed logo, a title and a subtitle, taking the picture and texts from the passed
 * UpsellResources. Guidelines inset by one shared side dimension frame the content, and every
 * element picks one of two constraint sets from a single orientation flag. In portrait the
 * elements stack as picture, logo, title, subtitle; in landscape they split around a guideline at
 * half the width. The preview renders the first V6 resource set inside the app theme.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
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
import com.torbelix.android.composables.upsell.UpsellResources
import com.torbelix.android.composables.upsell.UpsellVariantResources
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Preview
@Composable
fun PreviewUpsellV6FirstScreen() {
    // Index 0 means the V6 resource list needs at least one entry for the preview to render.
    ASBTheme { UpsellV6FirstScreen(resources = UpsellVariantResources.V6.resources[0]) }
}

@Composable
fun UpsellV6FirstScreen(resources: UpsellResources) {
    // The vertical scroll lets content taller than the viewport scroll instead of being clipped.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
    ) {
        // The value read here is the whole Configuration, not just an orientation, and
        // checkLandscapeOrientation turns it into the flag used by every constraint block below.
        val orientation = LocalConfiguration.current
        val isLandscape = checkLandscapeOrientation(orientation)
        // Each destructured reference is bound by exactly one constrainAs below, and the later
        // elements link to the bottoms of earlier ones.
        val (image, title, subtitle, logo) = createRefs()
        // The start, end and top guidelines share one dimension, so the content gets the same
        // inset on those three sides.
        val startGuideline = createGuidelineFromStart(dimensionResource(id = R.dimen.pro_content_side))
        val endGuideline = createGuidelineFromEnd(dimensionResource(id = R.dimen.pro_content_side))
        val topGuideline = createGuidelineFromTop(dimensionResource(id = R.dimen.pro_content_side))
        // A fraction of 0.5f puts this guideline at half the width, so on an 800dp-wide layout it
        // sits 400dp from the start.
        val centerGuideline = createGuidelineFromStart(0.5f)
        // In landscape the image takes the right half and the logo and texts the left half.
        Image(painter = painterResource(id = resources.image), contentDescription = null,
            modifier = Modifier
            .padding(vertical = dimensionResource(id = R.dimen.pro_content_padding_large))
            .constrainAs(image) {
                top.linkTo(topGuideline)
                if (isLandscape) {
                    start.linkTo(centerGuideline)
                } else {
                    start.linkTo(startGuideline)
                }
                // Only the image's start changes with orientation, and its end always links to the
                // end guideline.
                end.linkTo(endGuideline)
            }, contentScale = ContentScale.Fit)
        Image(painter = painterResource(id = R.drawable.ic_logo_pro), contentDescription = null,
            modifier = Modifier
            .size(dimensionResource(id = R.dimen.icon_size_med))
            .constrainAs(logo) {
                // In landscape the logo sits at the top of the left column, and the title and
                // subtitle follow below it in that column.
                if (isLandscape) {
                    top.linkTo(topGuideline)
                    start.linkTo(startGuideline)
                    end.linkTo(centerGuideline)
                } else {
                    // In portrait the logo hangs below the image, so its vertical position depends
                    // on the image's height.
                    top.linkTo(image.bottom)
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                }
            })
        Text(text = stringResource(id = resources.title),
            modifier = Modifier
            .constrainAs(title) {
                if (isLandscape) {
                    top.linkTo(logo.bottom)
                    start.linkTo(startGuideline)
                    end.linkTo(centerGuideline)
                } else {
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    top.linkTo(logo.bottom)
                }
                // fillToConstraints makes the width equal the span between the start and end
                // links, so TextAlign.Center centres the text within its column.
                width = Dimension.fillToConstraints
            }
            .padding(start=dimensionResource(id= R.dimen.pro_separator_margin),
                top=dimensionResource(id= R.dimen.pro_content_padding),
                end= dimensionResource(id = R.dimen.pro_separator_margin),
                bottom = dimensionResource(id= R.dimen.pro_content_padding)),
            color = ASBTheme.colors.onBackground,
            fontSize = (if (isLandscape) 24 else 28).sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)
        Text(text = stringResource(id = resources.subtitle1),
            modifier = Modifier
            .constrainAs(subtitle) {
                if (isLandscape) {
                    top.linkTo(title.bottom)
                    start.linkTo(startGuideline)
                    end.linkTo(centerGuideline)
                } else {
                    // In portrait the subtitle links to the parent edges rather than the
                    // guidelines, so it runs wider than the title and is narrowed only by its own
                    // padding.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(title.bottom)
                }
                // The padding comes after constrainAs, so it insets the text inside the
                // constrained width rather than widening the slot.
                width = Dimension.fillToConstraints
            }
            .padding(start=dimensionResource(id= R.dimen.pro_separator_margin),
                end= dimensionResource(id = R.dimen.pro_separator_margin),
                bottom = dimensionResource(id= R.dimen.pro_content_padding_large)),
            color = ASBTheme.colors.onBackgroundSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center)
    }
}
