/*
 * Draws one passed-check card for a lazy row, using the same padding as the issue cards. Its click
 * is bound to this item's entity through SecurityScanLandscapePassedClickAction.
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
import com.torbelix.android.ui.R

/** Landscape security scan: single passed-check card inside the horizontal row. */
internal class SecurityScanLandscapePassedItem(
  private val scanType: ScanType,
  private val onItemAction: (SecurityScanEntity) -> Unit,
  private val entity: SecurityScanEntity,
) {
  @Composable
  fun LazyItemScope.Content() {
    val context = LocalContext.current
    val modifier = Modifier.padding(start = dimensionResource(R.dimen.scan_item_hmargin), top = dimensionResource(R.dimen.scan_item_vmargin), end = dimensionResource(R.dimen.scan_item_hmargin), bottom = dimensionResource(R.dimen.scan_item_vmargin))
    // Unlike the issue card, this card has no enabled state, no status flow and no separate action
    // callback. Its only handler is the click, which passes this entity to onItemAction.
    ListItemSecurityScanPassed(context = context, modifier = modifier, icon = painterResource(scanType.iconRes), scanType = scanType, pro = scanType.pro, onClick = SecurityScanLandscapePassedClickAction(onItemAction = onItemAction, entity = entity), logTag = "passed_item")
  }
}
