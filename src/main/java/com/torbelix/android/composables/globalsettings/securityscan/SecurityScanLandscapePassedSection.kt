/*
 * Shows the passed-checks title with the same animation as the issues title. It expands from the
 * top when the list has entries and shrinks toward the top when the list empties.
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

/** Landscape security scan: animated passed-checks title, shown while there are passed checks. */
internal class SecurityScanLandscapePassedSection(private val items: List<SecurityScanEntity>) {
  @Composable
  fun LazyItemScope.Content() {
    val expanded = items.isNotEmpty()
    AnimatedVisibility(
      visible = expanded,
      enter = expandVertically(expandFrom = Alignment.Top),
      exit = shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
      // Adds top padding, which the issues title lacks, to space this title from the content above
      // it. As with the issues title, the count only picks the plural form and is not formatted
      // into the text.
      ThemeableTitle(title = pluralStringResource(ScannerResources.plurals.title_security_scan_passed, items.size), bold = true, hMargin = App.dimen.margin_huge, separator = true, 
        modifier = Modifier.padding(top = App.dimen.margin_medium, 
          bottom = App.dimen.margin_small,
        ),
      )
    }
  }
}
