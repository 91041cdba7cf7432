package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.torbelix.android.securityscanner.data.SecurityScanEntity

/**
 * Animated block for portrait mode that is shown only while [items] is not empty.
 *
 * @param items Filtered list of scan result entities.
 */
@Composable
internal fun LazyItemScope.SecurityScanPortraitEntitiesItem(
    items: List<SecurityScanEntity>,
) {
    // The divider appears only while items is not empty. It grows from the top and shrinks toward
    // the top, so the content below slides rather than jumps.
    AnimatedVisibility(
        visible = items.isNotEmpty(),
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        Divider()
    }
}
