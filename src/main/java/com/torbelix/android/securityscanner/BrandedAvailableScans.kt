/*
 * Fixed AvailableScans implementation returning eight scan types, including both VPN checks;
 * SecurityScanModule provides it app-wide, and each call builds a new set.
 */
package com.torbelix.android.securityscanner

import com.torbelix.android.securityscanner.model.ScanType

internal object BrandedAvailableScans : AvailableScans {
    override fun getSet(): Set<ScanType> {
        return setOf(
            ScanType.DW_VPN,
            ScanType.WEB_SHIELD,
            ScanType.ADBLOCK,
            ScanType.PRIVATE_BROWSING,
            ScanType.ENCRYPTED_STORAGE,
            ScanType.SECURE_DNS,
            ScanType.PIN_PROTECTION,
            ScanType.AVAST_VPN,
        )
    }
}
