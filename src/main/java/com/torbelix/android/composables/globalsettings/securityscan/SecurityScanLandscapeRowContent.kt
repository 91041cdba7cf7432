/*
 * Serves as the content lambda of a LazyRow and adds one item per entity, in list order. An empty
 * list adds no items.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.lazy.LazyListScope
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.model.SecurityScan
import kotlinx.coroutines.flow.StateFlow

/** Builds the [androidx.compose.foundation.lazy.LazyRow] issue items for the landscape security scan screen. */
internal class SecurityScanLandscapeRowContent(
  private val items: List<SecurityScanEntity>,
  private val scan: SecurityScan?,
  private val statusFlow: StateFlow<PolicyImpact?>,
  private val onItemClick: (SecurityScanEntity) -> Unit,
  private val onItemAction: (SecurityScanEntity) -> Unit,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    items.forEach { entity ->
      scope.item {
        // No key is passed to item, so the row tracks items by position. with makes the new issue
        // item the receiver, so its Content extension runs in this item's LazyItemScope.
        with(SecurityScanLandscapeIssueItem(scanType = entity.scanType, scan = scan, statusFlow = statusFlow, onItemClick = onItemClick, entity = entity, onItemAction = onItemAction)) { Content() }
      }
    }
  }
}
