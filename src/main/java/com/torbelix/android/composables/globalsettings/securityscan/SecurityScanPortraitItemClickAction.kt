package com.torbelix.android.composables.globalsettings.securityscan

import com.torbelix.android.securityscanner.data.SecurityScanEntity

/**
 * Click action for portrait list item cards.
 * Invokes the provided callback with the associated [SecurityScanEntity].
 *
 * @param onItemClick Callback when item is clicked
 * @param item Entity associated with this item
 */
internal fun SecurityScanPortraitItemClickAction(
    onItemClick: (SecurityScanEntity) -> Unit,
    item: SecurityScanEntity,
): () -> Unit = {
    onItemClick(item)
}
