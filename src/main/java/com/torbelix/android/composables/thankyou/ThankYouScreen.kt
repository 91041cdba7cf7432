/*
 * Shows the screen displayed after a purchase and chooses a landscape or portrait arrangement from
 * the current orientation. Both arrangements place the same five elements in a ConstraintLayout:
 * an image, an optional header, a description, a linkified body and a start button. The header
 * string is read once per composition. When it is empty, the header is hidden and the neighbouring
 * constraints attach around it. The two callbacks pass straight through: the body's link calls
 * onContactUs and the button calls onStartBrowsing. No state is kept here.
 */
package com.torbelix.android.composables.thankyou

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.thankYouType

@Composable
fun ThankYouScreen(
    onStartBrowsing: () -> Unit,
    onContactUs: () -> Unit,
) {
    // Reading LocalConfiguration ties this choice to the current configuration, so a rotation
    // recomposes and switches layouts. Any result other than true falls to the portrait branch.
    when (checkLandscapeOrientation(LocalConfiguration.current)) {
        true -> ThankYouScreenLandscape(onStartBrowsing, onContactUs)
        else -> ThankYouScreenPortrait(onStartBrowsing, onContactUs)
    }
}

@Composable
fun ThankYouScreenLandscape(
    onStartBrowsing: () -> Unit,
    onContactUs: () -> Unit,
) {
    // This one value drives two things: whether the header is visible, and which anchors the
    // description attaches to further down.
    val header = stringResource(id = R.string.thank_you_header)
    ConstraintLayout(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.thankyou_hmargin),
                vertical = dimensionResource(id = R.dimen.thankyou_vmargin),
            ),
    ) {
        // The destructured names take the references in createRefs order, so each later
        // constrainAs call binds the element to the slot named here.
        val (img, header_view, body, contact, startButton) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.after_purchase),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.thankyou_vmargin))
                .constrainAs(img) {
                    // The image is pinned to the top-start corner and forms the left column. The
                    // header, description and button form a right column whose start edge is
                    // img.end.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // The image takes 45% of the parent's width, for example 360 of 800 dp. Its
                    // height wraps, so ContentScale.Fit scales the drawable to that width.
                    width = Dimension.percent(0.45f)
                    height = Dimension.wrapContent
                }
        )

        // The header is shown only when its string is non-empty. It sits between the image's top
        // and the description's top in the right column.
        AnimatedVisibility(
            visible = header.isNotEmpty(),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.onboarding_card_margin))
                .constrainAs(header_view) {
                    top.linkTo(img.top)
                    start.linkTo(img.end)
                    end.linkTo(parent.end)
                    bottom.linkTo(body.top)
                    width = Dimension.fillToConstraints
                },
        ) {
            Text(
                text = header,
                color = ASBTheme.colors.onBackground,
                style = thankYouType.subtitle1,
            )
        }

        Text(
            text = stringResource(id = R.string.pro_purchase_descr),
            color = ASBTheme.colors.onBackground,
            style = thankYouType.body1,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.onboarding_card_margin))
                .constrainAs(body) {
                    // With a header, the description stacks under it and shares its start edge.
                    // With an empty header, the description falls back to the parent's top and the
                    // image's end, so the right column keeps its position.
                    top.linkTo(if (header.isNotEmpty()) header_view.bottom else parent.top)
                    start.linkTo(if (header.isNotEmpty()) header_view.start else img.end)
                    end.linkTo(parent.end)
                    bottom.linkTo(startButton.top)
                    width = Dimension.fillToConstraints
                },
        )

        // The contact text occupies the left column below the image. Its width is bound to the
        // image's start and end, and pressing its link invokes onContactUs.
        LinkifyString(
            textRes = R.string.thank_you_body,
            textSize = 16.0f,
            color = ASBTheme.colors.onBackground,
            onLinkPressed = { onContactUs() },
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.thankyou_vmargin))
                .constrainAs(contact) {
                    top.linkTo(img.bottom)
                    start.linkTo(img.start)
                    end.linkTo(img.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
        )

        RoundedButton(
            text = stringResource(R.string.pro_purchase_start_button),
            verticalPadding = dimensionResource(id = R.dimen.onboarding_skip_margin),
            modifier = Modifier
                .constrainAs(startButton) {
                    // The button sits under the description and shares its start edge. It
                    // stretches to the parent's end and is held against the parent's bottom.
                    top.linkTo(body.bottom)
                    start.linkTo(body.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.onboardingv4_button_shape)),
            testTag = "thank_you_start_button",
            onClick = onStartBrowsing,
        )
    }
}

@Composable
fun ThankYouScreenPortrait(
    onStartBrowsing: () -> Unit,
    onContactUs: () -> Unit,
) {
    val header = stringResource(id = R.string.thank_you_header)
    ConstraintLayout(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.thankyou_hmargin),
                vertical = dimensionResource(id = R.dimen.thankyou_vmargin),
            ),
    ) {
        val (img, header_view, body, contact, startButton) = createRefs()
        // SpreadInside pins the first element of the chain to the parent's top and the last to its
        // bottom. The leftover vertical space is shared evenly between the elements.
        createVerticalChain(
            img, header_view, body, contact, startButton,
            chainStyle = ChainStyle.SpreadInside,
        )

        Image(
            painter = painterResource(id = R.drawable.after_purchase),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(img) {
                    top.linkTo(parent.top)
                    // The image's bottom attaches to the header when there is one, and otherwise
                    // directly to the description, so no gap is left for an empty header.
                    bottom.linkTo(if(header.isNotEmpty()) header_view.top else body.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The image's height is half the parent's height, for example 400 of 800 dp.
                    // Its width spans the full padded width between the parent's edges.
                    height = Dimension.percent(0.5f)
                    width = Dimension.fillToConstraints
                },
        )

        AnimatedVisibility(
            visible = header.isNotEmpty(),
            modifier = Modifier
                .constrainAs(header_view) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Only the header's top is set here. Its other vertical link comes from the
                    // chain above.
                    top.linkTo(img.bottom)
                    width = Dimension.fillToConstraints
                },
        ) {
            Text(
                text = header,
                color = ASBTheme.colors.onBackground,
                style = thankYouType.subtitle1,
            )
        }

        Text(
            text = stringResource(id = R.string.pro_purchase_descr),
            color = ASBTheme.colors.onBackground,
            style = thankYouType.body1,
            modifier = Modifier
                .constrainAs(body) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // This mirrors the image's bottom rule: the description follows the header
                    // when there is one, and the image otherwise.
                    top.linkTo(if (header.isNotEmpty()) header_view.bottom else img.bottom)
                    bottom.linkTo(contact.top)
                    width = Dimension.fillToConstraints
                },
        )

        LinkifyString(
            textRes = R.string.thank_you_body,
            textSize = 16.0f,
            color = ASBTheme.colors.onBackground,
            onLinkPressed = { onContactUs() },
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.onboarding_card_margin))
                .constrainAs(contact) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(body.bottom)
                    // The contact text sits between the description and the button, and its link
                    // press calls onContactUs.
                    bottom.linkTo(startButton.top)
                    width = Dimension.fillToConstraints
                },
        )

        RoundedButton(
            text = stringResource(R.string.pro_purchase_start_button),
            verticalPadding = dimensionResource(id = R.dimen.onboarding_skip_margin),
            modifier = Modifier
                .constrainAs(startButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // As the last element of the chain, the button is held to the parent's bottom.
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.onboardingv4_button_shape)),
            testTag = "thank_you_start_button",
            onClick = onStartBrowsing,
        )
    }
}

@Composable
@Preview()
fun ThankYouScreenPreview() {
    ASBTheme {
        // The preview shows only the portrait arrangement, with callbacks that do nothing.
        ThankYouScreenPortrait({}, {})
    }
}
