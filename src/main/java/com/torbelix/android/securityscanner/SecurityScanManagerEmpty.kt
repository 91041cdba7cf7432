/*
 * No-op SecurityScanManager that reports the feature as neither paid nor available.
 * getStartingScan builds a fresh scan on each call, with a header from the current Date and no
 * results. Listeners are never invoked, results and header updates are discarded, and the Avast
 * VPN check returns null without any I/O. Because the class is open, single members can be
 * overridden.
 */
package com.torbelix.android.securityscanner

import com.torbelix.android.securityscanner.data.SecurityScanHeaderEntity
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import java.util.Date
import kotlinx.coroutines.CoroutineScope

open class SecurityScanManagerEmpty : SecurityScanManager {
    override fun getStartingScan(): SecurityScan = SecurityScan(SecurityScanHeaderEntity(Date()), arrayListOf())
    override fun registerOngoingScanListener(scope: CoroutineScope, onScanChanged: (ongoingScan: SecurityScan?) -> Unit) {}
    override fun startScan(scan: SecurityScan) {}
    override fun addScanResult(scanType: ScanType, vararg params: Any?) {}
    override val paidFeature: Boolean get() { return false }
    override val available: Boolean get() { return false }
    override fun checkAvastVpnScanResult(): Boolean? { return null }
    override fun updateScanHeader(header: SecurityScanHeaderEntity) { }
}
