/*
 * Builds a scrolling comparison table that sets a free column against a pro column for a list of
 * features. Each row holds a feature's two texts, one checkmark under each column label and, for
 * all rows but the last, a divider below. Everything sits in one ConstraintLayout. Three
 * guidelines fix the side and top margins, and the logo, title and two column labels form a
 * header. Each row is anchored to the bottom of the divider above it, so the rows form a vertical
 * chain. Checkmarks take their horizontal position from the column labels and their vertical
 * position from their own row's feature, so moving a label moves its whole column.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.ui.R.dimen
import com.torbelix.android.ui.R.drawable
import com.torbelix.android.ui.R.string
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.Brand

/**
 * Takes no parameters and reads all text, sizes and images from resources, so the feature list and
 * which columns are checked are fixed here in code.
 */
@Composable
fun UpsellV6SecondScreen() {
    // The vertical scroll lets the table extend past the screen height. Every child is placed
    // through constraints, so declaration order does not decide position.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(
                rememberScrollState()
            )
    ) {
        // All three guidelines use the same side dimension, so the top margin equals the left and
        // right margins; the start and end guidelines follow layout direction.
        val startGuideline =
            createGuidelineFromStart(
                dimensionResource(id = dimen.pro_content_side)
            )
        val endGuideline =
            createGuidelineFromEnd(
                dimensionResource(
                    id = dimen.pro_content_side
                )
            )
        val topGuideline = createGuidelineFromTop(
            dimensionResource(id = dimen.pro_content_side)
        )
        // Each later group of refs is one row: the feature text, its free checkmark, its pro
        // checkmark and the divider below it.
        val (logo, title, proLabel, freeLabel) = createRefs()
        val (feature1, feature1FreeCheckmark, feature1ProCheckmark, divider1) = createRefs()
        val (feature2, feature2FreeCheckmark, feature2ProCheckmark, divider2) = createRefs()
        val (feature3, feature3FreeCheckmark, feature3ProCheckmark, divider3) = createRefs()
        val (feature4, feature4FreeCheckmark, feature4ProCheckmark, divider4) = createRefs()
        // Row 5 has no divider ref. Its refs are created even when the brand check below leaves
        // row 5 out, and refs that no composable uses place nothing.
        val (feature5, feature5FreeCheckmark, feature5ProCheckmark) = createRefs()

        // The logo sits at the corner set by the start and top guidelines and anchors the title
        // beneath it.
        Image(
            painter = painterResource(id = drawable.ic_logo_pro),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(logo) {
                    start.linkTo(startGuideline)
                    top.linkTo(topGuideline)
                }
                .size(
                    dimensionResource(id = dimen.icon_size_med)
                )
        )
        // The title starts at the logo's start edge and then adds horizontal padding, so its text
        // is indented by that padding relative to the logo.
        Text(
            text = stringResource(string.pro_title_unlock),
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(logo.start)
                    top.linkTo(logo.bottom)
                }
                .padding(
                    horizontal = dimensionResource(dimen.pro_content_padding)
                ),
            color = ASBTheme.colors.onBackground,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // The pro label fixes the right-hand column: its end rests on the end guideline, and its
        // large top padding opens the gap between the title and the table.
        Text(
            text = stringResource(string.pro),
            modifier = Modifier
                .constrainAs(proLabel) {
                    top.linkTo(title.bottom)
                    end.linkTo(endGuideline)
                }
                .padding(
                    top = dimensionResource(
                        id = dimen.pro_content_padding_large
                    )
                ),
            color = ASBTheme.colors.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // The free label copies the pro label's top link and top padding, so both labels sit at
        // the same height. Its end padding keeps a gap between the two columns.
        Text(
            text = stringResource(string.free),
            modifier = Modifier
                .constrainAs(freeLabel) {
                    top.linkTo(proLabel.top)
                    end.linkTo(proLabel.start)
                }
                .padding(
                    top = dimensionResource(
                        id = dimen.pro_content_padding_large
                    ), end = dimensionResource(dimen.pro_separator_margin)
                ),
            color = ASBTheme.colors.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )

        // feature 1
        UpsellV6Feature(
            modifier = Modifier.constrainAs(feature1) {
                // Each feature runs from the start guideline to the free label's start, and
                // fillToConstraints makes its width exactly that span, so long texts wrap before
                // reaching the checkmark columns.
                top.linkTo(freeLabel.bottom)
                start.linkTo(startGuideline)
                end.linkTo(freeLabel.start)
                width = Dimension.fillToConstraints
            },
            firstTextRes = string.onboardv4_annoying_ads,
            secondTextRes = string.pro_upsellv6_fewer_interruptions,
        )
        // Dividers span the full width between both guidelines, unlike the features. The same
        // margin is padded above and below each one, spacing the rows apart.
        Divider(
            modifier = Modifier
                .constrainAs(divider1) {
                    top.linkTo(feature1.bottom)
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    top = dimensionResource(id = dimen.pro_upsell_v6_divider_margin),
                    bottom = dimensionResource(id = dimen.pro_upsell_v6_divider_margin)
                )
                .height(dimensionResource(id = dimen.pro_upsell_separator_height)),
            color = ASBTheme.colors.onBackgroundLight,
        )
        // checkmarks are centered under their column label and beside their feature
        UpsellV6Checkmark(
            modifier = Modifier
                .constrainAs(feature1FreeCheckmark) {
                    // Linking both start and end to the label centres the checkmark horizontally
                    // within the label's box. The end padding matches the free label's own end
                    // padding, so the checkmark centres over the label's text rather than over
                    // text plus gap.
                    linkTo(start = freeLabel.start, end = freeLabel.end)
                    // Linking top and bottom to the feature centres the checkmark vertically on
                    // its row, however many lines the feature text wraps to.
                    linkTo(top = feature1.top, bottom = feature1.bottom)
                }
                .padding(end = dimensionResource(id = dimen.pro_separator_margin)),
            checked = true,
            descriptionString = stringResource(id = string.acc_upsellv6_icon_included_free)
        )
        // The pro checkmark needs no padding because the pro label has no horizontal padding.
        UpsellV6Checkmark(
            modifier = Modifier.constrainAs(feature1ProCheckmark) {
                linkTo(start = proLabel.start, end = proLabel.end)
                linkTo(top = feature1.top, bottom = feature1.bottom)
            },
            checked = true,
            descriptionString = stringResource(id = string.acc_upsellv6_icon_included_pro)
        )

        // feature 2
        UpsellV6Feature(
            modifier = Modifier.constrainAs(feature2) {
                // Row 2 starts at the bottom of divider 1, and each later row links to the divider
                // above it the same way. Adding or removing a row means relinking the next row's
                // top.
                top.linkTo(divider1.bottom)
                start.linkTo(startGuideline)
                end.linkTo(freeLabel.start)
                width = Dimension.fillToConstraints
            },
            firstTextRes = string.pro_upsellv6_basic_vpn,
            secondTextRes = string.pro_upsellv6_browser_only,
        )
        Divider(
            modifier = Modifier
                .constrainAs(divider2) {
                    top.linkTo(feature2.bottom)
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    top = dimensionResource(id = dimen.pro_upsell_v6_divider_margin),
                    bottom = dimensionResource(id = dimen.pro_upsell_v6_divider_margin)
                )
                .height(dimensionResource(id = dimen.pro_upsell_separator_height)),
            color = ASBTheme.colors.onBackgroundLight,
        )
        UpsellV6Checkmark(
            modifier = Modifier
                .constrainAs(feature2FreeCheckmark) {
                    linkTo(start = freeLabel.start, end = freeLabel.end)
                    linkTo(top = feature2.top, bottom = feature2.bottom)
                }
                .padding(end = dimensionResource(id = dimen.pro_separator_margin)),
            checked = true,
            descriptionString = stringResource(id = string.acc_upsellv6_icon_included_free)
        )
        UpsellV6Checkmark(
            modifier = Modifier.constrainAs(feature2ProCheckmark) {
                linkTo(start = proLabel.start, end = proLabel.end)
                linkTo(top = feature2.top, bottom = feature2.bottom)
            },
            checked = true,
            descriptionString = stringResource(id = string.acc_upsellv6_icon_included_pro)
        )

        // feature 3
        UpsellV6Feature(
            modifier = Modifier.constrainAs(feature3) {
                top.linkTo(divider2.bottom)
                start.linkTo(startGuideline)
                end.linkTo(freeLabel.start)
                width = Dimension.fillToConstraints
            },
            firstTextRes = string.pro_upsellv6_pro_vpn,
            secondTextRes = string.pro_upsellv6_all_apps,
        )
        Divider(
            modifier = Modifier
                .constrainAs(divider3) {
                    top.linkTo(feature3.bottom)
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    top = dimensionResource(id = dimen.pro_upsell_v6_divider_margin),
                    bottom = dimensionResource(id = dimen.pro_upsell_v6_divider_margin)
                )
                .height(dimensionResource(id = dimen.pro_upsell_separator_height)),
            color = ASBTheme.colors.onBackgroundLight,
        )
        // Row 3's free checkmark is unchecked, and its description switches to the not-included
        // string along with checked = false. Rows 1, 2 and 4 are checked in both columns; rows 3
        // and 5 only in pro. Changing one row's checked value needs the matching description
        // change.
        UpsellV6Checkmark(
            modifier = Modifier
                .constrainAs(feature3FreeCheckmark) {
                    linkTo(start = freeLabel.start, end = freeLabel.end)
                    linkTo(top = feature3.top, bottom = feature3.bottom)
                }
                .padding(end = dimensionResource(id = dimen.pro_separator_margin)),
            checked = false,
            descriptionString = stringResource(id = string.acc_upsellv6_icon_not_included_free)
        )
        UpsellV6Checkmark(
            modifier = Modifier.constrainAs(feature3ProCheckmark) {
                linkTo(start = proLabel.start, end = proLabel.end)
                linkTo(top = feature3.top, bottom = feature3.bottom)
            },
            checked = true,
            descriptionString = stringResource(id = string.acc_upsellv6_icon_included_pro)
        )

        // feature 4
        UpsellV6Feature(
            modifier = Modifier.constrainAs(feature4) {
                top.linkTo(divider3.bottom)
                start.linkTo(startGuideline)
                end.linkTo(freeLabel.start)
                width = Dimension.fillToConstraints
            },
            firstTextRes = string.pro_upsellv6_real_time_protection,
            secondTextRes = string.pro_upsellv6_unsafe_sites,
        )
        // Divider 4 is drawn whether or not row 5 appears, so without row 5 the table ends on a
        // divider.
        Divider(
            modifier = Modifier
                .constrainAs(divider4) {
                    top.linkTo(feature4.bottom)
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    top = dimensionResource(id = dimen.pro_upsell_v6_divider_margin),
                    bottom = dimensionResource(id = dimen.pro_upsell_v6_divider_margin)
                )
                .height(dimensionResource(id = dimen.pro_upsell_separator_height)),
            color = ASBTheme.colors.onBackgroundLight,
        )
        UpsellV6Checkmark(
            modifier = Modifier
                .constrainAs(feature4FreeCheckmark) {
                    linkTo(start = freeLabel.start, end = freeLabel.end)
                    linkTo(top = feature4.top, bottom = feature4.bottom)
                }
                .padding(end = dimensionResource(id = dimen.pro_separator_margin)),
            checked = true,
            descriptionString = stringResource(id = string.acc_upsellv6_icon_included_free)
        )
        UpsellV6Checkmark(
            modifier = Modifier.constrainAs(feature4ProCheckmark) {
                linkTo(start = proLabel.start, end = proLabel.end)
                linkTo(top = feature4.top, bottom = feature4.bottom)
            },
            checked = true,
            descriptionString = stringResource(id = string.acc_upsellv6_icon_included_pro)
        )

        // Row 5 and its two checkmarks appear only when Brand.get returns true for the brand
        // passed. Nothing links to row 5, so leaving it out shifts no other element.
        if (Brand.get(Brand.AVAST)) {
            // feature 5
            UpsellV6Feature(
                modifier = Modifier.constrainAs(feature5) {
                    // Row 5 hangs from divider 4, which is always present, so its chain link holds
                    // in both brand cases.
                    top.linkTo(divider4.bottom)
                    start.linkTo(startGuideline)
                    end.linkTo(freeLabel.start)
                    width = Dimension.fillToConstraints
                },
                firstTextRes = string.pro_upsellv6_pro_security_devices,
                secondTextRes = string.pro_upsellv6_security_all_devices
            )
            // Like row 3, row 5 is pro-only: the free checkmark is unchecked with the not-included
            // description.
            UpsellV6Checkmark(
                modifier = Modifier
                    .constrainAs(feature5FreeCheckmark) {
                        linkTo(start = freeLabel.start, end = freeLabel.end)
                        linkTo(top = feature5.top, bottom = feature5.bottom)
                    }
                    .padding(end = dimensionResource(id = dimen.pro_separator_margin)),
                checked = false,
                descriptionString = stringResource(id = string.acc_upsellv6_icon_not_included_free)
            )
            UpsellV6Checkmark(
                modifier = Modifier.constrainAs(feature5ProCheckmark) {
                    linkTo(start = proLabel.start, end = proLabel.end)
                    linkTo(top = feature5.top, bottom = feature5.bottom)
                },
                checked = true,
                descriptionString = stringResource(id = string.acc_upsellv6_icon_included_pro)
            )
        }
    }
}

/**
 * Renders the screen inside a MaterialTheme for the tooling preview. It passes no arguments
 * because the screen takes none.
 */
@Preview
@Composable
fun PreviewUpsellV6SecondScreen() {
    MaterialTheme {
        UpsellV6SecondScreen()
    }
}
