/*
 * Builds the rows of the portrait scan-results lazy list, top to bottom: a scan header, a header
 * for the issue list, one row per issue entity, an animated header for passed entities, one row
 * per passed entity, an advanced test entry and, when the brand check for SEEKR is false, two
 * footer rows. The class implements (LazyListScope) -> Unit, so an instance can be handed straight
 * to a lazy list builder as its content. All data and callbacks arrive through the constructor and
 * are only read here. Each row sends its clicks back through those callbacks, passing the entity
 * it shows.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.securityScanType
import com.torbelix.android.utils.Brand
import kotlinx.coroutines.flow.StateFlow

/**
 * flags, scanTime, issueText and showExtra go only to the header. isPro feeds both the header and
 * the footer string choice. flow is handed unchanged to every issue row as scanFlow.
 */
internal class SecurityScanPortraitListContent(
    private val flags: Int,
    private val scanTime: Long,
    private val context: Context,
    private val scan: SecurityScan?,
    private val issueText: String,
    private val entities: List<SecurityScanEntity>,
    private val passedEntities: List<SecurityScanEntity>,
    private val onScanClick: () -> Unit,
    private val onStopClick: () -> Unit,
    private val onAdvancedTestClick: () -> Unit,
    private val onItemClick: (SecurityScanEntity) -> Unit,
    private val onIssueClick: (SecurityScanEntity) -> Unit,
    private val flow: StateFlow<*>?,
    private val isPro: Boolean,
    private val showExtra: Boolean
) : (LazyListScope) -> Unit {
    /**
     * Items are added in a fixed order, and that order is the on-screen order. The count is 2 +
     * entities.size + 1 + passedEntities.size + 1, plus 2 when the brand check is false. For
     * example, 3 issues and 2 passed entities without SEEKR give 2+3+1+2+1+2 = 11 items.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            ScanHeader(
                flags = flags,
                scanTime = scanTime,
                context = context,
                scan = scan,
                issueText = issueText,
                onScanClick = onScanClick,
                onStopClick = onStopClick,
                isPro = isPro,
                showExtra = showExtra
            )
        }
        scope.item {
            ScanEntitiesHeader(entities = entities)
        }
        // Each entity gets its own item with no key, so the lazy list tells the rows apart by
        // position only.
        entities.forEach { entity ->
            val scanType: ScanType = entity.scanType
            scope.item {
                ListItemSecurityScanIssue(
                    context = context,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.scan_item_hmargin),
                        top = dimensionResource(id = R.dimen.scan_item_vmargin),
                        end = dimensionResource(id = R.dimen.scan_item_hmargin),
                        bottom = dimensionResource(id = R.dimen.scan_item_vmargin)
                    ),
                    icon = painterResource(id = scanType.iconRes),
                    scanType = scanType,
                    enabled = (scan?.header?.isAnalysing == false),
                    pro = scanType.pro,
                    scanFlow = flow,
                    clickItem = { onItemClick(entity) },
                    clickDescription = { onIssueClick(entity) },
                    testTag = "issue_item"
                )
            }
        }
        // Passed entities - collapsible
        scope.item {
            // This item is added even when passedEntities is empty. AnimatedVisibility then keeps
            // the header hidden, and it expands from or shrinks toward the top as the list becomes
            // non-empty or empty between compositions.
            AnimatedVisibility(
                visible = passedEntities.isNotEmpty(),
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top),
                content = { ScanPassedHeader() }
            )
        }
        passedEntities.forEach { entity ->
            val scanType: ScanType = entity.scanType
            scope.item {
                // Unlike the issue rows, passed rows read the context from LocalContext.current
                // instead of the constructor. They also get no enabled flag and no scan flow.
                ListItemSecurityScanPassed(
                    context = LocalContext.current,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.scan_item_hmargin),
                        top = dimensionResource(id = R.dimen.scan_item_vmargin),
                        end = dimensionResource(id = R.dimen.scan_item_hmargin),
                        bottom = dimensionResource(id = R.dimen.scan_item_vmargin)
                    ),
                    icon = painterResource(id = scanType.iconRes),
                    scanType = scanType,
                    pro = scanType.pro,
                    clickItem = { onItemClick(entity) },
                    testTag = "passed_item"
                )
            }
        }
        scope.item {
            val modifier =
                Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.spc_content_side),
                        top = dimensionResource(id = R.dimen.securityscan_component_separator_small),
                        end = dimensionResource(id = R.dimen.spc_content_side),
                    )
                    .testTag("advanced_dns_test")
            AdvancedTest(modifier) { onAdvancedTestClick() }
        }
        // The spread array passes the single SEEKR value as a vararg. That gives the same argument
        // as the check below, so both footer rows are added or left out together.
        if (!Brand.get(*arrayOf(Brand.SEEKR))) {
            scope.item {
                ScanScreenFooter()
            }
        }
        if (!Brand.get(Brand.SEEKR)) {
            scope.item {
                // Pro users get a different footer string than everyone else.
                val footerText = stringResource(
                    if (isPro) R.string.ssp_footer_pro else R.string.ssp_footer
                )
                // fillMaxWidth followed by wrapContentWidth centers the text horizontally within
                // the full width of the row.
                val modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)

                val padding = dimensionResource(id = R.dimen.spc_content_padding_large)
                Text(
                    text = footerText,
                    modifier = modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.spc_content_side), vertical = padding)
                        .testTag("footer_text"),
                    color = ASBTheme.colors.onSurface,
                    style = securityScanType.h3
                )
            }
        }
    }
}
