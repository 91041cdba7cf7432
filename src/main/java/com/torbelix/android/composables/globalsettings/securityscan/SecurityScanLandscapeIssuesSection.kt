/*
 * Shows the issues title above the landscape issue row. The title opens downward from the top when
 * the list gains entries and collapses toward the top when the list becomes empty.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.R as ScannerResources

/** Landscape security scan: animated issues title, shown while there are issues. */
internal class SecurityScanLandscapeIssuesSection(
  private val items: List<SecurityScanEntity>,
) {
  @Composable
  fun LazyItemScope.Content() {
    val expanded = items.isNotEmpty()
    AnimatedVisibility(
      visible = expanded,
      enter = expandVertically(expandFrom = Alignment.Top),
      exit = shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
      // items.size only selects the plural form: pluralStringResource is called without format
      // arguments, so the count is not inserted into the text. Bottom padding separates the title
      // from the row below.
      ThemeableTitle(title = pluralStringResource(ScannerResources.plurals.title_security_scan_issues, items.size), bold = true, hMargin = App.dimen.margin_huge, separator = true, modifier = Modifier.padding(bottom = App.dimen.margin_small))
    }
  }
}
