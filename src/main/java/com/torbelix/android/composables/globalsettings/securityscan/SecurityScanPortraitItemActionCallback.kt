package com.torbelix.android.composables.globalsettings.securityscan

import com.torbelix.android.securityscanner.data.SecurityScanEntity

/**
 * Callback wrapper for portrait item actions.
 * Invokes the provided callback with the associated [SecurityScanEntity].
 *
 * @param onAction Callback to invoke on action
 * @param item Entity passed to the callback
 */
internal fun SecurityScanPortraitItemActionCallback(
    onAction: (SecurityScanEntity) -> Unit,
    item: SecurityScanEntity,
): () -> Unit = {
    onAction(item)
}
