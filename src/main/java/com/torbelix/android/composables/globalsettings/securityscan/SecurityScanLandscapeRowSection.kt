/*
 * Wraps the landscape issue row so it can sit as one item inside an outer lazy list, since Content
 * is an extension on LazyItemScope.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.model.SecurityScan
import kotlinx.coroutines.flow.StateFlow

/** Landscape horizontal row that hosts a list of [SecurityScanEntity] items. */
internal class SecurityScanLandscapeRowSection(
  private val items: List<SecurityScanEntity>,
  private val scan: SecurityScan?,
  private val statusFlow: StateFlow<PolicyImpact?>,
  private val onItemClick: (SecurityScanEntity) -> Unit,
  private val onItemAction: (SecurityScanEntity) -> Unit,
) {
  @Composable
  fun LazyItemScope.Content() {
    // A new SecurityScanLandscapeRowContent is built on each recomposition from the current
    // constructor values and handed to LazyRow as its content.
    LazyRow(content = SecurityScanLandscapeRowContent(items = items, scan = scan, statusFlow = statusFlow, onItemClick = onItemClick, onItemAction = onItemAction))
  }
}
