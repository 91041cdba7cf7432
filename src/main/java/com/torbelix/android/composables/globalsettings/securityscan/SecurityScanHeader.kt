/*
 * Builds the security scan header in Compose. SecurityScanHeader turns the integer progress into a
 * smoothly animated float. It then passes that value, along with every label, color and callback,
 * to either a landscape or a portrait ConstraintLayout. Both layouts place the same pieces: three
 * ImageView layers stacked over the StartScanButton, the last-scan text, the status text, three
 * formatted info rows styled through SpannableTextColor, and an UpgradeOverlay that is shown only
 * while isPro is false. Landscape puts the content column in the right half beside a 50%
 * guideline, while portrait stacks the pieces vertically by linking each one's top and bottom to
 * its neighbours. animateScaleAndFade is a standalone helper that starts a ViewPropertyAnimator
 * scale-and-fade on an ImageView.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.SpannableTextColor
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.securityScanType
import com.torbelix.android.composables.globalsettings.securityscan.ViewEndActionRunnable

/**
 * Entry point for the header. Callers pass raw progress as an Int, and only the animated Float
 * version reaches the layout functions, so both orientations see the same smoothed value.
 * scanStatusColor may be null; the layouts then fall back to the theme's onBackground color for
 * the status text and treat the button as not in error.
 */
@ExperimentalMaterialApi
@Composable
fun SecurityScanHeader(
    modifier: Modifier = Modifier,
    progress: Int,
    lastScanLabel: String,
    ipAddressLabel: String,
    locationLabel: String,
    ispLabel: String,
    scanStatusLabel: String,
    scanStatusColor: Color?,
    isPro: Boolean,
    isStartScanEnabled: Boolean,
    isScanRunning: Boolean,
    isLandscape: Boolean,
    backgroundColor: Color,
    onUpgrade: () -> Unit,
    onStartScan: () -> Unit
) {
    // animateFloatAsState returns the target directly on first composition, and afterwards eases
    // toward each new target over 250 ms. For example, a change from 20 to 60 makes the value
    // passed down move from 20f to 60f along FastOutSlowInEasing rather than jumping. The
    // delegated getter means each frame of that animation recomposes this function and the chosen
    // layout.
    val animateProgress by animateFloatAsState(
        targetValue = progress.toFloat(),
        animationSpec = tween(easing = FastOutSlowInEasing, durationMillis = 250)
    )

    // The orientation is decided by the caller through isLandscape, not measured here. Both
    // branches receive an identical argument list, so a new parameter must be threaded through
    // both calls or one orientation will silently miss it.
    if (isLandscape) {
        SecurityScanHeaderLandscape(
            modifier = modifier,
            lastScanLabel = lastScanLabel,
            ipAddressLabel = ipAddressLabel,
            locationLabel = locationLabel,
            ispLabel = ispLabel,
            scanStatusLabel = scanStatusLabel,
            scanStatusColor = scanStatusColor,
            isPro = isPro,
            isStartScanEnabled = isStartScanEnabled,
            progress = animateProgress,
            isScanRunning = isScanRunning,
            backgroundColor = backgroundColor,
            onUpgrade = onUpgrade,
            onStartScan = onStartScan
        )
    } else {
        SecurityScanHeaderPortrait(
            modifier = modifier,
            lastScanLabel = lastScanLabel,
            ipAddressLabel = ipAddressLabel,
            locationLabel = locationLabel,
            ispLabel = ispLabel,
            scanStatusLabel = scanStatusLabel,
            scanStatusColor = scanStatusColor,
            isPro = isPro,
            isStartScanEnabled = isStartScanEnabled,
            progress = animateProgress,
            isScanRunning = isScanRunning,
            backgroundColor = backgroundColor,
            onUpgrade = onUpgrade,
            onStartScan = onStartScan
        )
    }


}

/**
 * Landscape arrangement: the scan button and every text sit in the right half of the width,
 * starting at a vertical guideline. The upgrade overlay is anchored under the ISP row and pinned
 * to the bottom. Unlike portrait, the container adds a large bottom padding.
 */
@ExperimentalMaterialApi
@Composable
fun SecurityScanHeaderLandscape(
    modifier: Modifier = Modifier,
    lastScanLabel: String,
    ipAddressLabel: String,
    locationLabel: String,
    ispLabel: String,
    scanStatusLabel: String,
    scanStatusColor: Color?,
    isPro: Boolean,
    isStartScanEnabled: Boolean,
    progress: Float,
    isScanRunning: Boolean,
    backgroundColor: Color,
    onUpgrade: () -> Unit,
    onStartScan: () -> Unit
) {
    // Modifier order matters. The background is applied before padding, so the color fills the
    // padded area too, and fillMaxWidth plus wrapContentHeight make the header as wide as its
    // parent but only as tall as the constrained children need.
    ConstraintLayout(
        modifier = modifier
            .background(backgroundColor)
            .padding(
                top = dimensionResource(id = R.dimen.spc_content_padding),
                start = dimensionResource(id = R.dimen.spc_content_padding),
                end = dimensionResource(id = R.dimen.spc_content_padding),
                bottom = dimensionResource(id = R.dimen.spc_content_padding_large)
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (
            barView,
            scanMessageText,
            firstPulseView,
            secondPulseView,
            thirdPulseView,
            startScanButton,
            scanSeverityText,
            ipAddressText,
            locationText,
            ispText,
            upgradeButton
        ) = createRefs()

        // The guideline sits at half of the layout's width, so anything linked to it starts at the
        // horizontal midpoint. For example, on an 800 dp wide layout it lands at 400 dp.
        val startScanGuideline = createGuidelineFromStart(0.5f)

        val verticalPaddingValue = dimensionResource(
            id = R.dimen.spc_content_side
        )

        // The first of three plain ImageViews created through the View interop. Their update
        // blocks are empty, so nothing here sets an image or starts an animation on them; they
        // only reserve a box that sits over the scan button.
        AndroidView(
            factory = { context -> ImageView(context) },
            modifier = Modifier
                .padding(top = verticalPaddingValue)
                .constrainAs(firstPulseView) {
                    // Linking all four sides to the button's edges centres the view on the
                    // button's box, and the top padding matches the button's own top padding in
                    // this orientation, so the two boxes line up.
                    start.linkTo(startScanButton.start)
                    end.linkTo(startScanButton.end)
                    top.linkTo(startScanButton.top)
                    bottom.linkTo(startScanButton.bottom)
                },
            update = { }
        )

        // Second stacked ImageView, constrained exactly like the first, so the three layers
        // overlap on the same spot.
        AndroidView(
            factory = { context -> ImageView(context) },
            modifier = Modifier
                .padding(top = verticalPaddingValue)
                .constrainAs(secondPulseView) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(startScanButton.end)
                    top.linkTo(startScanButton.top)
                    bottom.linkTo(startScanButton.bottom)
                },
            update = { }
        )

        // Third stacked ImageView with the same constraints; being declared after the other two,
        // it is drawn above them.
        AndroidView(
            factory = { context -> ImageView(context) },
            modifier = Modifier
                .padding(top = verticalPaddingValue)
                .constrainAs(thirdPulseView) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(startScanButton.end)
                    top.linkTo(startScanButton.top)
                    bottom.linkTo(startScanButton.bottom)
                },
            update = { }
        )

        // The button spans from the guideline to the parent's end via fillToConstraints, so its
        // width is half the content width. isError is true only when scanStatusColor equals the
        // theme's critical color; a null or any other color gives false. The Float progress passed
        // here is the animated one.
        StartScanButton(
            modifier = Modifier
                .padding(top = verticalPaddingValue)
                .constrainAs(startScanButton) {
                    top.linkTo(barView.top)
                    start.linkTo(startScanGuideline)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            isError = scanStatusColor == ASBTheme.colors.critical,
            enabled = isStartScanEnabled,
            progress = progress,
            onStartScan = onStartScan
        )

        // The last-scan line sits directly under the button and shares its start and end edges, so
        // with fillToConstraints it is exactly as wide as the button minus its horizontal padding.
        Text(
            text = lastScanLabel,
            color = ASBTheme.colors.onBackground,
            style = securityScanType.h6,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.spc_content_padding),
                    end = dimensionResource(id = R.dimen.spc_content_padding),
                    top = dimensionResource(id = R.dimen.spc_content_side)
                )
                .constrainAs(scanMessageText) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(startScanButton.end)
                    top.linkTo(startScanButton.bottom)
                    width = Dimension.fillToConstraints
                }
                .testTag("last_scan_info")
        )
        // Linking top and bottom to the button's top and bottom centres the status text vertically
        // over the button itself rather than placing it below, unlike portrait. A null
        // scanStatusColor falls back to onBackground.
        Text(
            text = scanStatusLabel,
            color = scanStatusColor ?: ASBTheme.colors.onBackground,
            style = securityScanType.h4,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.spc_content_padding),
                    end = dimensionResource(id = R.dimen.spc_content_padding),
                    top = dimensionResource(id = R.dimen.spc_content_padding)
                )
                .constrainAs(scanSeverityText) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(startScanButton.end)
                    top.linkTo(startScanButton.top)
                    bottom.linkTo(startScanButton.bottom)
                    width = Dimension.fillToConstraints
                }
        )

        // The AnnotatedString takes the formatted string as its text and SpannableTextColor's
        // result as its span styles. Spans are ranges into that text, so the string handed to
        // SpannableTextColor must be formatted from the same resource and argument, or the styled
        // range would not line up with the label.
        Text(
            text = AnnotatedString(
                stringResource(
                    id = R.string.ssp_ip_address,
                    ipAddressLabel
                ),
                SpannableTextColor(
                    simpleString = stringResource(
                        id = R.string.ssp_ip_address,
                        ipAddressLabel
                    ),
                    spannableString = ipAddressLabel,
                    color = ASBTheme.colors.onBackground,
                    highlightColor = ASBTheme.colors.onBackgroundSecondary
                )
            ),
            color = ASBTheme.colors.onBackground,
            style = securityScanType.h5,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.spc_content_padding),
                    end = dimensionResource(id = R.dimen.spc_content_padding),
                    top = dimensionResource(id = R.dimen.spc_content_padding_large)
                )
                .constrainAs(ipAddressText) {
                    // Starting at the button's start keeps the row in the right column.
                    // preferredWrapContent lets the text wrap to its content but never beyond the
                    // end of the parent.
                    start.linkTo(startScanButton.start)
                    end.linkTo(parent.end)
                    top.linkTo(scanMessageText.bottom)
                    width = Dimension.preferredWrapContent
                }
                .testTag("ip_address_info")
        )

        // Location row, built the same way as the IP row with its own resource and label, and
        // stacked directly under the IP row.
        Text(
            text = AnnotatedString(
                stringResource(
                    id = R.string.ssp_location,
                    locationLabel
                ),
                SpannableTextColor(
                    simpleString = stringResource(
                        id = R.string.ssp_location,
                        locationLabel
                    ),
                    spannableString = locationLabel,
                    color = ASBTheme.colors.onBackground,
                    highlightColor = ASBTheme.colors.onBackgroundSecondary
                )
            ),
            color = ASBTheme.colors.onBackground,
            style = securityScanType.h5,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.spc_content_padding))
                .constrainAs(locationText) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(parent.end)
                    top.linkTo(ipAddressText.bottom)
                    width = Dimension.preferredWrapContent
                }
                .testTag("location_info")
        )

        // ISP row. It is the last info line in the column, and its bottom padding separates it
        // from the upgrade overlay anchored beneath it.
        Text(
            text = AnnotatedString(
                stringResource(
                    id = R.string.ssp_isp,
                    ispLabel
                ),
                SpannableTextColor(
                    simpleString = stringResource(
                        id = R.string.ssp_isp,
                        ispLabel
                    ),
                    spannableString = ispLabel,
                    color = ASBTheme.colors.onBackground,
                    highlightColor = ASBTheme.colors.onBackgroundSecondary
                )
            ),
            color = ASBTheme.colors.onBackground,
            style = securityScanType.h5,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.spc_content_padding),
                    end = dimensionResource(id = R.dimen.spc_content_padding),
                    bottom = dimensionResource(id = R.dimen.spc_content_side)
                )
                .constrainAs(ispText) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(parent.end)
                    top.linkTo(locationText.bottom)
                    width = Dimension.preferredWrapContent
                }
                .testTag("isp_provider_info")
        )

        // AnimatedVisibility animates the overlay in or out when isPro flips. Its constraints are
        // fixed: it sits under the ISP row and is pinned to the parent's bottom, so the rows above
        // do not move when it appears.
        AnimatedVisibility(
            visible = !isPro,
            modifier = Modifier
                .padding(
                    dimensionResource(id = R.dimen.spc_content_padding_large)
                )
                .constrainAs(upgradeButton) {
                    start.linkTo(ispText.start)
                    end.linkTo(parent.end)
                    top.linkTo(ispText.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .testTag("upgrade_button")
        ) {
            UpgradeOverlay(onUpgradePressed = onUpgrade)
        }

    }

}

/**
 * Portrait arrangement: everything is centred horizontally and stacked top to bottom. Each child
 * links its top to the previous child and its bottom to the next, so the vertical positions depend
 * on one another.
 */
@ExperimentalMaterialApi
@Composable
fun SecurityScanHeaderPortrait(
    modifier: Modifier = Modifier,
    lastScanLabel: String,
    ipAddressLabel: String,
    locationLabel: String,
    ispLabel: String,
    scanStatusLabel: String,
    scanStatusColor: Color?,
    isPro: Boolean,
    isStartScanEnabled: Boolean,
    progress: Float,
    isScanRunning: Boolean,
    backgroundColor: Color,
    onUpgrade: () -> Unit,
    onStartScan: () -> Unit
) {
    // This container has no bottom padding. The bottom-most child, either the ISP row or the
    // upgrade overlay, touches the bottom edge except for its own padding.
    ConstraintLayout(
        modifier = modifier
            .background(backgroundColor)
            .padding(
                top = dimensionResource(id = R.dimen.spc_content_padding),
                start = dimensionResource(id = R.dimen.spc_content_padding),
                end = dimensionResource(id = R.dimen.spc_content_padding)
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (
            scanMessageText,
            firstPulseView,
            secondPulseView,
            thirdPulseView,
            startScanButton,
            scanSeverityText,
            ipAddressText,
            locationText,
            ispText,
            upgradeButton
        ) = createRefs()

        // Reused below as the top padding of the ImageView layers and the last-scan line, and as
        // the button's bottom padding.
        val verticalPaddingValue =
            dimensionResource(id = R.dimen.spc_content_side)

        // Reused as the horizontal padding of every text and as the status text's top padding.
        val horizontalPaddingValue =
            dimensionResource(id = R.dimen.spc_content_padding)

        // First stacked ImageView. As in landscape, its update block is empty and all four edges
        // are linked to the button so it centres on the button's box.
        AndroidView(
            factory = { context -> ImageView(context) },
            modifier = Modifier
                .padding(top = verticalPaddingValue)
                .constrainAs(firstPulseView) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(startScanButton.end)
                    top.linkTo(startScanButton.top)
                    bottom.linkTo(startScanButton.bottom)
                },
            update = { }
        )

        // Second overlapping ImageView with identical constraints.
        AndroidView(
            factory = { context -> ImageView(context) },
            modifier = Modifier
                .padding(top = verticalPaddingValue)
                .constrainAs(secondPulseView) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(startScanButton.end)
                    top.linkTo(startScanButton.top)
                    bottom.linkTo(startScanButton.bottom)
                },
            update = { }
        )

        // Third overlapping ImageView, declared last so it draws above the other two.
        AndroidView(
            factory = { context -> ImageView(context) },
            modifier = Modifier
                .padding(top = verticalPaddingValue)
                .constrainAs(thirdPulseView) {
                    start.linkTo(startScanButton.start)
                    end.linkTo(startScanButton.end)
                    top.linkTo(startScanButton.top)
                    bottom.linkTo(startScanButton.bottom)
                },
            update = { }
        )

        // Full-width button at the top. Its large top padding pushes it below the container's top
        // edge, and its bottom padding spaces it from the last-scan line.
        StartScanButton(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.securityscan_component_separator_large),
                    bottom = verticalPaddingValue
                )
                .constrainAs(startScanButton) {
                    // The top is linked to the parent while the bottom is linked to the status
                    // text, which begins the chain of mutual links down the column. Changing any
                    // anchor here shifts every item below it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(scanSeverityText.top)
                    width = Dimension.fillToConstraints
                },
            isError = scanStatusColor == ASBTheme.colors.critical,
            enabled = isStartScanEnabled,
            progress = progress,
            onStartScan = onStartScan
        )

        // The last-scan line is centred horizontally. preferredWrapContent keeps it no wider than
        // the parent minus padding.
        Text(
            text = lastScanLabel,
            color = ASBTheme.colors.onBackground,
            style = securityScanType.h6,
            modifier = Modifier
                .padding(
                    start = horizontalPaddingValue,
                    end = horizontalPaddingValue,
                    top = verticalPaddingValue
                )
                .constrainAs(scanMessageText) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linked below the button, so this line sits just under the button area.
                    top.linkTo(startScanButton.bottom)
                    // Because the bottom is linked to the status text while the status text's top
                    // is linked back to this line, the two stay adjacent. Removing either link
                    // lets one of them centre somewhere else between its remaining anchors.
                    bottom.linkTo(scanSeverityText.top)
                    width = Dimension.preferredWrapContent
                }
                .testTag("last_scan_info")
        )
        // In portrait the status text goes under the last-scan line, not over the button as in
        // landscape. It keeps the same null-color fallback to onBackground.
        Text(
            text = scanStatusLabel,
            color = scanStatusColor ?: ASBTheme.colors.onBackground,
            style = securityScanType.h4,
            modifier = Modifier
                .padding(
                    start = horizontalPaddingValue,
                    end = horizontalPaddingValue,
                    top = horizontalPaddingValue
                )
                .constrainAs(scanSeverityText) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(scanMessageText.bottom)
                    bottom.linkTo(ipAddressText.top)
                    width = Dimension.preferredWrapContent
                }
        )

        // IP row, using the same matching formatted string for text and spans as in landscape. Its
        // large top padding separates the info rows from the status text.
        Text(
            text = AnnotatedString(
                stringResource(
                    id = R.string.ssp_ip_address,
                    ipAddressLabel
                ),
                SpannableTextColor(
                    simpleString = stringResource(
                        id = R.string.ssp_ip_address,
                        ipAddressLabel
                    ),
                    spannableString = ipAddressLabel,
                    color = ASBTheme.colors.onBackground,
                    highlightColor = ASBTheme.colors.onBackgroundSecondary
                )
            ),
            color = ASBTheme.colors.onBackground,
            style = securityScanType.h5,
            modifier = Modifier
                .padding(
                    start = horizontalPaddingValue,
                    end = horizontalPaddingValue,
                    top = dimensionResource(id = R.dimen.spc_content_padding_large)
                )
                .constrainAs(ipAddressText) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(scanSeverityText.bottom)
                    bottom.linkTo(locationText.top)
                    width = Dimension.preferredWrapContent
                }
                .testTag("ip_address_info")
        )

        Text(
            text = AnnotatedString(
                stringResource(
                    id = R.string.ssp_location,
                    locationLabel
                ),
                SpannableTextColor(
                    simpleString = stringResource(
                        id = R.string.ssp_location,
                        locationLabel
                    ),
                    spannableString = locationLabel,
                    color = ASBTheme.colors.onBackground,
                    highlightColor = ASBTheme.colors.onBackgroundSecondary
                )
            ),
            color = ASBTheme.colors.onBackground,
            style = securityScanType.h5,
            modifier = Modifier
                .padding(
                    horizontal = horizontalPaddingValue
                )
                .constrainAs(locationText) {
                    // Only the bottom is anchored here, so the location row's vertical position
                    // follows whatever the ISP row does, sitting right above it.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(ispText.top)
                    width = Dimension.preferredWrapContent
                }
                .testTag("location_info")
        )

        Text(
            text = AnnotatedString(
                stringResource(
                    id = R.string.ssp_isp,
                    ispLabel
                ),
                SpannableTextColor(
                    simpleString = stringResource(
                        id = R.string.ssp_isp,
                        ispLabel
                    ),
                    spannableString = ispLabel,
                    color = ASBTheme.colors.onBackground,
                    highlightColor = ASBTheme.colors.onBackgroundSecondary
                )
            ),
            color = ASBTheme.colors.onBackground,
            style = securityScanType.h5,
            modifier = Modifier
                .padding(
                    horizontal = horizontalPaddingValue
                )
                .constrainAs(ispText) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // When isPro is true the overlay is hidden, so the ISP row drops to the
                    // parent's bottom. Otherwise it stays above the overlay. This keeps the rows
                    // from leaving a gap where the hidden overlay would be.
                    if (isPro) {
                        bottom.linkTo(parent.bottom)
                    } else {
                        bottom.linkTo(upgradeButton.top)
                    }
                    width = Dimension.preferredWrapContent
                }
                .testTag("isp_provider_info")
        )

        // The overlay spans the full width via fillToConstraints and is pinned to the bottom. It
        // animates in and out as isPro changes, and the ISP row's anchor switches in step.
        AnimatedVisibility(
            visible = !isPro,
            modifier = Modifier
                .padding(
                    dimensionResource(id = R.dimen.spc_content_padding)
                )
                .constrainAs(upgradeButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .testTag("upgrade_button")
        ) {
            UpgradeOverlay(onUpgradePressed = onUpgrade)
        }


    }

}

/**
 * Design-time preview that takes the portrait branch: progress 20, not Pro so the upgrade overlay
 * is visible, and the start button disabled. The three info rows all use the same placeholder
 * resource string. The yellow status color makes isError true only if the theme's critical color
 * is also yellow.
 */
@ExperimentalMaterialApi
@Preview
@Composable
fun SecurityScanHeaderPortraitPreview() {
    SecurityScanHeader(
        progress = 20,
        lastScanLabel = stringResource(
            id = R.string.ssp_last_scan,
            stringResource(R.string.ssp_moment_ago)
        ),
        ipAddressLabel = stringResource(
            id = R.string.ssp_analyze
        ),
        locationLabel = stringResource(
            id = R.string.ssp_analyze
        ),
        ispLabel = stringResource(
            id = R.string.ssp_analyze
        ),
        scanStatusLabel = stringResource(R.string.ssp_online_threats),
        scanStatusColor = Color.Yellow,
        isPro = false,
        isStartScanEnabled = false,
        isScanRunning = true,
        isLandscape = false,
        backgroundColor = ASBTheme.colors.background,
        onUpgrade = { },
        onStartScan = { }
    )
}

/**
 * Starts a ViewPropertyAnimator that scales the view on both axes to maxOffsetFactor while fading
 * its alpha to 0.2. It uses an OvershootInterpolator with tension 0.2, so the motion slightly
 * passes the target before settling. When the animation ends, a ViewEndActionRunnable built from
 * the same view and factor, with 0 as its third argument, is run; its behaviour lives in that
 * class.
 */
fun animateScaleAndFade(
    imageView: ImageView,
    maxOffsetFactor: Float,
    index: Int
) {
    imageView.animate()
        .scaleX(maxOffsetFactor)
        .scaleY(maxOffsetFactor)
        .alpha(0.2f)
        .apply {
            // index is used directly as a millisecond delay, so index 300 waits 300 ms before
            // starting and index 2 only 2 ms. The apply block returns the animator itself, so the
            // chain continues after it. Each run then lasts 1500 ms.
            setStartDelay(index.toLong())
            setDuration(1500)
        }
        .setInterpolator(OvershootInterpolator(0.2f))
        .withEndAction(
            ViewEndActionRunnable(
                imageView,
                maxOffsetFactor,
                0
            )
        )
}
