/*
 * Draws a card for a security scan check that found an issue, with a tinted icon, a title, a body
 * text and a row with an ignore button and the scan type's own action button. All three texts come
 * from the `ScanType`, always asked for the `ISSUE` result; only `ANTIVIRUS` also gets the
 * infected-file count, read from a `StateFlow` that is collected whether or not it is used.
 * Tapping the card and tapping the action button both call `onCard`, while `onIgnoreButton` is
 * reached only through the ignore button. The card fills the width in portrait and takes a fixed
 * width from resources in landscape. A preview shows the card for `ADBLOCK`.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.composables.commons.ProLabel
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.securityScanType
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * `enabled` affects only the ignore button, so the card and the action button stay clickable when
 * it is false. `context` is passed on to the `ScanType` text lookups.
 */
@ExperimentalMaterialApi
@Composable
fun ListItemSecurityScanIssue(
    context: Context,
    modifier: Modifier = Modifier,
    iconDrawable: Painter,
    scanType: ScanType,
    enabled: Boolean,
    showProLabel: Boolean,
    avInfectedFilesStateFlow: StateFlow<Int>,
    onCard: () -> Unit,
    onIgnoreButton: () -> Unit,
    testTagPrefix: String = "scan_item_issue",
) {
    // Read from the current configuration, so rotating the device recomposes the card with the
    // other width branch.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    // Reading `.value` in the title below makes this composable recompose whenever the flow emits
    // a new count.
    val avInfectedFiles = avInfectedFilesStateFlow.collectAsStateLifecycleAware()
    // `testTag` is applied after the orientation branch, so both branches get the tag; the same
    // prefix also builds the child tags, e.g. "scan_item_issue_title".
    Card(
        modifier = if (!isLandscape) {
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
        } else {
            modifier
                .width(dimensionResource(R.dimen.securityscan_item_passed_width_land))
                .wrapContentHeight()
        }.testTag(testTagPrefix),
        onClick = onCard,
        elevation = dimensionResource(R.dimen.elevation_default),
        backgroundColor = ASBTheme.colors.surface,
        shape = RoundedCornerShape(dimensionResource(R.dimen.scan_item_corner_radius)),
    ) {
        // The Box lets the pro label overlay the top-end corner while the constrained content
        // stays centered beneath it.
        Box {
            // With `showProLabel` false the label is only made fully transparent, so it stays
            // composed and measured.
            ProLabel(modifier = Modifier
                .align(Alignment.TopEnd)
                .alpha(if (showProLabel) 1f else 0f))
            ConstraintLayout(modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = dimensionResource(id = R.dimen.scan_item_side),
                    top = dimensionResource(id = R.dimen.scan_item_padding),
                    end = dimensionResource(id = R.dimen.scan_item_padding),
                    bottom = dimensionResource(id = R.dimen.scan_item_padding_small)
                )
            ) {
                // Each reference names one child so the constraints below can anchor the children
                // to each other.
                val (icon, title, description, actions, spare) = createRefs()
                // Anchored to the top-start corner; the null content description leaves the icon
                // out of accessibility output.
                Icon(
                    painter = iconDrawable,
                    contentDescription = null,
                    tint = ASBTheme.colors.critical,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.icon_size_med))
                        .constrainAs(icon) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        })
                // Example: an `ANTIVIRUS` scan whose flow holds 3 calls `getTitle(context, ISSUE,
                // 3)`; every other type calls the two-argument form, and the count is ignored.
                Text(
                    text = if (scanType == ScanType.ANTIVIRUS) {
                        scanType.getTitle(context, ScanResult.ISSUE, avInfectedFiles.value)
                    } else {
                        scanType.getTitle(context, ScanResult.ISSUE)
                    },
                    color = ASBTheme.colors.onSurface,
                    style = securityScanType.subtitle1,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.scan_item_padding_small))
                        .constrainAs(title) {
                            start.linkTo(icon.end)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            // With this width the title spans from the icon's end to the parent's
                            // end, so long titles wrap instead of running past the card.
                            width = Dimension.fillToConstraints
                        }
                        .testTag("${testTagPrefix}_title"))
                // Linking the start to `title.start` lines the body text up under the title rather
                // than under the icon.
                Text(
                    text = scanType.getBody(context, ScanResult.ISSUE),
                    color = ASBTheme.colors.onSurface,
                    style = securityScanType.body1,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.scan_item_padding_small))
                        .wrapContentHeight()
                        .constrainAs(description) {
                            start.linkTo(title.start)
                            end.linkTo(parent.end)
                            top.linkTo(title.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .testTag("${testTagPrefix}_description"))
                // The green ripple is provided only to this row, so only the two buttons use it.
                CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                    // Linking the top to `description.bottom` and the bottom to `parent.bottom`
                    // closes the vertical chain, so the wrapped card height ends below the
                    // buttons.
                    Row(
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.scan_item_padding_small))
                            .fillMaxWidth()
                            .constrainAs(actions) {
                                start.linkTo(description.start)
                                end.linkTo(description.end)
                                top.linkTo(description.bottom)
                                bottom.linkTo(parent.bottom)
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only this button reads `enabled`; with it false the tap never reaches
                        // `onIgnoreButton`.
                        TextButton(
                            modifier = Modifier.wrapContentSize(),
                            onClick = onIgnoreButton,
                            enabled = enabled,
                            content = {
                                Text(
                                    text = stringResource(R.string.securityscan_action_ignore),
                                    color = ASBTheme.colors.accent,
                                    style = securityScanType.button
                                )
                            }
                        )
                        // This button reuses `onCard`, giving the same result as tapping anywhere
                        // on the card; its label may take up to three lines.
                        TextButton(
                            modifier = Modifier.wrapContentSize(),
                            onClick = onCard,
                            content = {
                                Text(
                                    text = scanType.getAction(context, ScanResult.ISSUE),
                                    color = ASBTheme.colors.accent,
                                    maxLines = 3,
                                    style = securityScanType.button
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview has stub callbacks and a disabled ignore button.
 */
@ExperimentalMaterialApi
@Composable
@Preview
fun ListItemSecurityScanIssuePreview() {
    // `ADBLOCK` takes the non-antivirus title path, so the `MutableStateFlow(0)` only fills the
    // required parameter.
    ListItemSecurityScanIssue(
        context = LocalContext.current,
        iconDrawable = painterResource(R.drawable.ic_scan_censorship),
        scanType = ScanType.ADBLOCK,
        enabled = false,
        showProLabel = false,
        onCard = { },
        onIgnoreButton = { },
        avInfectedFilesStateFlow = MutableStateFlow(0)
    )
}
