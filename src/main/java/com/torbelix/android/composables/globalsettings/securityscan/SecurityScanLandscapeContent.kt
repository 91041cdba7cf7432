/*
 * Builds the landscape layout of the security scan screen as a fixed sequence of lazy-list items
 * on the caller's LazyListScope. The items are, in order: a header, header summaries, a filter
 * block, an entities block, a horizontal row of result cards, an advanced test entry, and a footer
 * that depends on the brand. Each item passes the caller's values and callbacks straight to its
 * own composable. Screen state and event handling therefore stay with the caller.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.data.SecurityScanHeaderEntity
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.securityScanType as SecurityScanType
import com.torbelix.android.utils.Brand
import kotlinx.coroutines.flow.StateFlow

internal fun LazyListScope.SecurityScanLandscapeContent(
    headerMode: Int,
    scan: SecurityScan?,
    context: Context,
    headerTitle: String,
    backgroundColor: Color,
    isPro: Boolean,
    isEnabled: Boolean,
    onRescan: () -> Unit,
    onDetails: () -> Unit,
    headers: List<SecurityScanHeaderEntity>,
    scanState: StateFlow<SecurityScanScreenMV.SecurityScanState?>,
    onItemClick: (SecurityScanEntity) -> Unit,
    onFilterChange: (SecurityScanScreenMV.FilterSelection?) -> Unit,
    items: List<SecurityScanEntity>,
    onTestClick: () -> Unit,
) {
    item {
        // Header item
        LandscapeHeaderItem(
            headerMode = headerMode,
            backgroundColor = backgroundColor,
            context = context,
            scan = scan,
            headerTitle = headerTitle,
            onRescan = onRescan,
            onDetails = onDetails,
            isPro = isPro,
            isEnabled = isEnabled,
        )
    }
    item {
        LandscapeHeadersItem(
            headers = headers,
        )
    }
    // The same onItemClick is used here and by the result cards below, so both paths report clicks
    // to the caller in the same way.
    item {
        LandscapeFilterItem(
            headers = headers,
            scan = scan,
            scanState = scanState,
            onItemClick = onItemClick,
            onFilterChange = onFilterChange,
        )
    }
    item {
        LandscapeEntitiesItem(
            items = items,
        )
    }
    item {
        // One row entry per scan result
        LazyRow {
            // Each entity becomes its own row item, in list order, so the row's items follow the
            // items list.
            for (entity in items) {
                val scanType = entity.scanType
                item {
                    LandscapeEntityItem(
                        scanType = scanType,
                        item = entity,
                        onItemClick = onItemClick,
                    )
                }
            }
        }
    }
    item {
        AdvancedTest(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.spc_content_side),
                    top = dimensionResource(id = R.dimen.securityscan_component_separator_small),
                    end = dimensionResource(id = R.dimen.spc_content_side),
                )
                .testTag("advanced_dns_test"),
            onTestClick = onTestClick
        )
    }

    // When the brand check is true, this divider is left out, and so is the footer below.
    if (!Brand.get(Brand.SEEKR)) {
        item {
            Divider()
        }
    }
    if (!Brand.get(Brand.SEEKR)) {
        item {
            // The footer string depends on isPro: ssp_footer_pro when it is true, ssp_footer
            // otherwise.
            Text(
                text = stringResource(id = if (isPro) R.string.ssp_footer_pro else R.string.ssp_footer),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(
                        vertical = dimensionResource(id = R.dimen.spc_content_padding_large),
                        horizontal = dimensionResource(id = R.dimen.spc_content_side),
                    )
                    .testTag("footer_text"),
                style = SecurityScanType.h3,
                color = ASBTheme.colors.onSurface,
            )
        }
    }
}
