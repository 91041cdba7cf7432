/*
 * Contract for the security scan feature, extending BrowserFeature. Callers obtain a starting
 * scan, start it and report per-type results with free-form parameters. They observe the ongoing
 * scan, possibly null, through a listener tied to a coroutine scope. The Avast VPN check may throw
 * IOException and returns a nullable Boolean.
 */
package com.torbelix.android.securityscanner

import com.torbelix.android.feature.BrowserFeature
import com.torbelix.android.securityscanner.data.SecurityScanHeaderEntity
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import java.io.IOException
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
interface SecurityScanManager : BrowserFeature {
    fun getStartingScan(): SecurityScan
    fun registerOngoingScanListener(scope: CoroutineScope, onScanChanged: (ongoingScan: SecurityScan?) -> Unit)
    fun startScan(scan: SecurityScan)
    fun addScanResult(scanType: ScanType, vararg params: Any?)
    @Throws(IOException::class)
    fun checkAvastVpnScanResult(): Boolean?
    fun updateScanHeader(header: SecurityScanHeaderEntity)
}
