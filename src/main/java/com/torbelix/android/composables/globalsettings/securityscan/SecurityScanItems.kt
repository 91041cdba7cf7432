/*
 * Builds the security scan list for both orientations. The portrait and landscape entry points
 * each return a LazyListScope block that unpacks progressColor with Color(ULong) and calls one
 * shared builder. The two calls differ only in the isLandscape flag passed to the header and in
 * the title and footer composables supplied. The builder emits, in order: the header, the issues
 * title and one row per issue, the passed title and one row per passed check, the advanced test
 * entry, and, unless Brand.get(Brand.SEEKR) is true, a footer logo and text. Which rows appear and
 * whether they are enabled depends on the two lists and on scan's header.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.securityScanType
import com.torbelix.android.utils.Brand
import kotlinx.coroutines.flow.StateFlow

/**
 * List items of the landscape screen: the header in its two-column form, then the rows as in
 * portrait. [progressColor] is the packed value of the status colour; a failed scan ([showImage])
 * shows through that colour in the header.
 */
@ExperimentalMaterialApi
internal fun SecurityScanLandscapeItems(
    progress: Int, progressColor: ULong, ctx: Context, scan: SecurityScan?, progressTitle: String,
    passedScanItems: List<SecurityScanEntity>, scanItems: List<SecurityScanEntity>,
    onUpgrade: () -> Unit, onStartScan: () -> Unit, onAdvancedTest: () -> Unit,
    onCard: (SecurityScanEntity) -> Unit, onIgnore: (SecurityScanEntity) -> Unit,
    avInfectedFilesStateFlow: StateFlow<Int>, isPro: Boolean, showImage: Boolean
): LazyListScope.() -> Unit = {
    securityScanItems(
        true, progress, Color(progressColor), ctx, scan, progressTitle, scanItems, passedScanItems,
        isPro, onStartScan, onUpgrade, onAdvancedTest, avInfectedFilesStateFlow, onCard, onIgnore,
        ComposableSingletonsSecurityScanScreenKt.landscapeIssuesTitle,
        ComposableSingletonsSecurityScanScreenKt.landscapePassedTitle,
        ComposableSingletonsSecurityScanScreenKt.landscapeFooterLogo
    )
}

/** List items of the portrait screen; see [SecurityScanLandscapeItems]. */
@ExperimentalMaterialApi
internal fun SecurityScanPortraitItems(
    scanItems: List<SecurityScanEntity>, passedScanItems: List<SecurityScanEntity>,
    scan: SecurityScan?, ctx: Context, progress: Int, progressTitle: String, progressColor: ULong,
    isPro: Boolean, showImage: Boolean, onStartScan: () -> Unit, onUpgrade: () -> Unit,
    onAdvancedTest: () -> Unit, avInfectedFilesStateFlow: StateFlow<Int>,
    onCard: (SecurityScanEntity) -> Unit, onIgnore: (SecurityScanEntity) -> Unit
): LazyListScope.() -> Unit = {
    securityScanItems(
        false, progress, Color(progressColor), ctx, scan, progressTitle, scanItems, passedScanItems,
        isPro, onStartScan, onUpgrade, onAdvancedTest, avInfectedFilesStateFlow, onCard, onIgnore,
        ComposableSingletonsSecurityScanScreenKt.issuesTitle,
        ComposableSingletonsSecurityScanScreenKt.passedTitle,
        ComposableSingletonsSecurityScanScreenKt.footerLogo
    )
}

// Header, issues title and rows, passed title and rows, advanced test, then the brand footer.
@ExperimentalMaterialApi
private fun LazyListScope.securityScanItems(
    isLandscape: Boolean, progress: Int, progressColor: Color, ctx: Context, scan: SecurityScan?,
    progressTitle: String, scanItems: List<SecurityScanEntity>,
    passedScanItems: List<SecurityScanEntity>, isPro: Boolean, onStartScan: () -> Unit,
    onUpgrade: () -> Unit, onAdvancedTest: () -> Unit, avInfectedFilesStateFlow: StateFlow<Int>,
    onCard: (SecurityScanEntity) -> Unit, onIgnore: (SecurityScanEntity) -> Unit,
    issuesTitle: @Composable AnimatedVisibilityScope.() -> Unit,
    passedTitle: @Composable AnimatedVisibilityScope.() -> Unit,
    footerLogo: @Composable LazyItemScope.() -> Unit
) {
    // A null scan or header counts as not analysing, so with no scan yet the start button is
    // enabled and the header shows no running scan.
    val isAnalysing = scan?.header?.isAnalysing == true
    item {
        // Each label is computed by SecurityScanUtils from scan, which may be null.
        // isStartScanEnabled and isScanRunning are always opposite, both taken from isAnalysing.
        SecurityScanHeader(
            progress = progress,
            lastScanLabel = SecurityScanUtils.getLastScanLabel(scan, ctx),
            ipAddressLabel = SecurityScanUtils.getIpAddressLabel(scan, ctx),
            locationLabel = SecurityScanUtils.getLocationLabel(scan, ctx),
            ispLabel = SecurityScanUtils.getIspLabel(scan, ctx),
            scanStatusLabel = progressTitle,
            scanStatusColor = progressColor,
            isPro = isPro,
            isStartScanEnabled = !isAnalysing,
            isScanRunning = isAnalysing,
            isLandscape = isLandscape,
            backgroundColor = ASBTheme.colors.background,
            onUpgrade = onUpgrade,
            onStartScan = onStartScan
        )
    }
    // The title item is emitted even for an empty issue list. AnimatedVisibility then shrinks it
    // toward its top edge, and expands it downward again when issues appear.
    item {
        AnimatedVisibility(
            visible = scanItems.isNotEmpty(),
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top),
            content = issuesTitle
        )
    }
    // Items get no key, so the lazy list ties each row to its position; removing one issue shifts
    // the identity of every later row up by one.
    scanItems.forEach { entity ->
        item {
            // Unlike isAnalysing above, enabled is false when scan or its header is null, so issue
            // rows are enabled only once a header exists and no scan is running.
            ListItemSecurityScanIssue(
                context = ctx,
                modifier = itemPadding(),
                iconDrawable = painterResource(id = entity.scanType.iconRes),
                scanType = entity.scanType,
                enabled = scan?.header?.isAnalysing == false,
                showProLabel = entity.scanType.pro,
                avInfectedFilesStateFlow = avInfectedFilesStateFlow,
                onCard = { onCard(entity) },
                onIgnoreButton = { onIgnore(entity) }
            )
        }
    }
    // Same collapse behaviour as the issues title, driven by the passed list instead.
    item {
        AnimatedVisibility(
            visible = passedScanItems.isNotEmpty(),
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top),
            content = passedTitle
        )
    }
    // Passed rows have no ignore action and no enabled flag, so their card callback is passed
    // whatever the scan state.
    passedScanItems.forEach { entity ->
        item {
            ListItemSecurityScanPassed(
                context = ctx,
                modifier = itemPadding(),
                iconDrawable = painterResource(id = entity.scanType.iconRes),
                scanType = entity.scanType,
                showProLabel = entity.scanType.pro,
                onCard = { onCard(entity) }
            )
        }
    }
    // The advanced test entry is always present, whatever the two lists hold.
    item {
        AdvancedTest(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.spc_content_side),
                    top = dimensionResource(id = R.dimen.securityscan_component_separator_small),
                    end = dimensionResource(id = R.dimen.spc_content_side)
                )
                .testTag("advanced_dns_test"),
            onAdvancedTest = onAdvancedTest
        )
    }
    // The brand check runs each time this block builds the list; when it is true, neither the
    // footer logo nor the footer text is added.
    if (!Brand.get(Brand.SEEKR)) {
        item(content = footerLogo)
        item {
            // The footer text switches to the pro string when isPro is true.
            Text(
                text = stringResource(if (isPro) R.string.ssp_footer_pro else R.string.ssp_footer),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.spc_content_side),
                        vertical = dimensionResource(id = R.dimen.spc_content_padding_large)
                    )
                    .testTag("footer_text"),
                color = ASBTheme.colors.onSurface,
                style = securityScanType.h3
            )
        }
    }
}

/**
 * This is composable because dimensionResource reads resources through the composition, so it may
 * only be called inside an item. The vertical margin sits on both top and bottom, so two adjacent
 * rows are separated by twice scan_item_vmargin; for example, 8dp gives a 16dp gap.
 */
@Composable
private fun itemPadding(): Modifier = Modifier.padding(
    start = dimensionResource(id = R.dimen.scan_item_hmargin),
    top = dimensionResource(id = R.dimen.scan_item_vmargin),
    end = dimensionResource(id = R.dimen.scan_item_hmargin),
    bottom = dimensionResource(id = R.dimen.scan_item_vmargin)
)
