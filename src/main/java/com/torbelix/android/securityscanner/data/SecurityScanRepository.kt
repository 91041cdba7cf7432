/*
 * Sets out how scans are stored and observed, and exposes the browser and DNS state a scan
 * inspects.
 */
package com.torbelix.android.securityscanner.data

import com.torbelix.android.dns.model.Dns
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
interface SecurityScanRepository {

    /**
     * May be null when no scan has been stored.
     */
    val currentScan: SecurityScan?

    val internalScanFlow: Flow<SecurityScan>

    /**
     * Mutable, so holders can emit scans into it as well as collect them.
     */
    val scanFlow: MutableSharedFlow<SecurityScan>

    fun startScan(scan: SecurityScan)

    fun updateScanHeader(header: SecurityScanHeaderEntity)

    fun addScanResult(scanType: ScanType, scanResult: ScanResult)

    fun getDns(dnsId: Long): Dns?

    // Browser ws
    val isAdblockOff: Boolean
    val wsOn: Boolean
    val ourDwOn: Boolean
    val pinSet: Boolean
    val anyDwOn: Boolean

    val browserVpnOnFlow: Flow<Boolean?>

    /**
     * Null values are allowed in this flow.
     */
    val dnsIdFlow: Flow<Long?>
}
