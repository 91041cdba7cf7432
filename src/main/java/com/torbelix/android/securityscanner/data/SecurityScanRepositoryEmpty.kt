/*
 * No-op repository. Every read returns null or false, and every write does nothing.
 */
package com.torbelix.android.securityscanner.data

import com.torbelix.android.dns.model.Dns
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class SecurityScanRepositoryEmpty : SecurityScanRepository {

    override val currentScan: SecurityScan?
        get() = null

    /**
     * Completes at once without emitting anything.
     */
    override val internalScanFlow: Flow<SecurityScan>
        get() = flow { }

    /**
     * Each access builds a new flow with no replay, so whatever is emitted on it is lost to later
     * readers.
     */
    override val scanFlow: MutableSharedFlow<SecurityScan>
        get() = MutableSharedFlow()

    override fun startScan(scan: SecurityScan) { /*do nothing*/ }

    override fun updateScanHeader(header: SecurityScanHeaderEntity) { /*do nothing*/ }

    override fun addScanResult(scanType: ScanType, scanResult: ScanResult) { /*do nothing*/ }

    /**
     * Returns null for any id.
     */
    override fun getDns(dnsId: Long): Dns? = null

    override val isAdblockOff: Boolean
        get() = false

    override val wsOn: Boolean
        get() = false

    override val ourDwOn: Boolean
        get() = false

    override val pinSet: Boolean
        get() = false

    override val anyDwOn: Boolean
        get() = false

    /**
     * Completes immediately, like internalScanFlow and dnsIdFlow, so collectors never receive a
     * value.
     */
    override val browserVpnOnFlow: Flow<Boolean?>
        get() = flow { }

    override val dnsIdFlow: Flow<Long?>
        get() = flow { }


}
