/*
 * Draws one issue card for a lazy row. It pads the card, derives the enabled state from the scan,
 * and binds both callbacks to this item's entity through small function objects, so
 * ListItemSecurityScanIssue can call them without arguments.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.R
import kotlinx.coroutines.flow.StateFlow

/** Landscape security scan: single issue card inside the horizontal row. */
internal class SecurityScanLandscapeIssueItem(
  private val scanType: ScanType,
  private val scan: SecurityScan?,
  private val statusFlow: StateFlow<PolicyImpact?>,
  private val onItemClick: (SecurityScanEntity) -> Unit,
  private val entity: SecurityScanEntity,
  private val onItemAction: (SecurityScanEntity) -> Unit,
) {
  @Composable
  fun LazyItemScope.Content() {
    val context = LocalContext.current
    // The horizontal and vertical margins come from separate dimension resources, so start always
    // matches end and top always matches bottom.
    val modifier = Modifier.padding(start = dimensionResource(R.dimen.scan_item_hmargin), top = dimensionResource(R.dimen.scan_item_vmargin), end = dimensionResource(R.dimen.scan_item_hmargin), bottom = dimensionResource(R.dimen.scan_item_vmargin))
    // The card is enabled only when a scan with a header reports that it is not analysing. With no
    // scan, or while analysing, it is disabled. The click wrapper and the action wrapper each call
    // their own callback with this entity.
    ListItemSecurityScanIssue(context = context, modifier = modifier, icon = painterResource(scanType.iconRes), scanType = scanType, enabled = (scan?.header?.isAnalysing() == false), pro = scanType.pro, statusFlow = statusFlow, onClick = SecurityScanLandscapeIssueClickAction(onItemClick = onItemClick, entity = entity), actionCallback = SecurityScanLandscapeIssueActionCallback(onItemAction = onItemAction, entity = entity), logTag = "issue_item")
  }
}
