/*
 * Evaluates device security checks, records their results and fills a started scan with IP details
 * from a remote request. Two collectors started at construction copy the repository's browser-VPN
 * flag and DNS id into fields while the process is at least STARTED, and evaluateScan reads those
 * fields. Until the flows emit, it sees false and -1. addScanResult and getStartingScan both get
 * their results from evaluateScan. startScan passes the scan to the repository before it changes
 * the scan's header in place.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.securityscanner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.torbelix.android.request.HttpMethod
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.data.SecurityScanHeaderEntity
import com.torbelix.android.securityscanner.data.SecurityScanRepository
import com.torbelix.android.securityscanner.model.ScanIp
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.securityscanner.model.SlVpnResponse

import java.io.IOException
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class SecurityScanManagerImpl(
    private val repository: SecurityScanRepository,
    private val availableScans: AvailableScans,
    private val requestManager: RemoteRequestManager
) : SecurityScanManager {

    override val available: Boolean = true

    /**
     * Stays -1 until dnsIdFlow emits a non-null id; SECURE_DNS looks up whichever id is held when
     * it runs.
     */
    private var dnsId: Long = -1L
    /**
     * A null emission counts as off, because only an exact true sets this.
     */
    private var browserVpnOn = false

    init {
        // repeatOnLifecycle cancels collection when the process drops below STARTED and restarts
        // it on return, so these fields can be stale while the app is in the background.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                repository.browserVpnOnFlow.cancellable().collect {
                    browserVpnOn = it == true
                }
            }
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                repository.dnsIdFlow.filterNotNull().cancellable().collect {
                    dnsId = it
                }
            }
        }
    }

    private fun evaluateScan(type: ScanType, vararg scanParams: Any?): ScanResult =
        when (type) {
            ScanType.ANTIVIRUS -> ScanResult.PASSED
            ScanType.ADBLOCK -> {
                if (repository.isAdblockOff) ScanResult.ISSUE else ScanResult.PASSED
            }
            ScanType.DW_VPN -> {
                if (repository.anyDwOn || repository.ourDwOn) ScanResult.PASSED
                else ScanResult.ISSUE
            }
            ScanType.SECURE_DNS -> {
                val dns = repository.getDns(dnsId)
                // Only a DNS that is found and has TLS disabled is an issue; a lookup that returns
                // null passes.
                if (dns != null && !dns.isTlsEnabled) ScanResult.ISSUE else ScanResult.PASSED
            }
            ScanType.PRIVATE_BROWSING -> {
                // When a DW VPN is active, this check is skipped; otherwise the result depends on
                // the mirrored browser-VPN flag.
                if (repository.anyDwOn || repository.ourDwOn) ScanResult.IGNORED
                else {
                    if (browserVpnOn) ScanResult.PASSED else ScanResult.ISSUE
                }
            }
            ScanType.PIN_PROTECTION -> {
                if (repository.pinSet) ScanResult.PASSED else ScanResult.ISSUE
            }
            ScanType.WEB_SHIELD -> {
                if (repository.wsOn) ScanResult.PASSED else ScanResult.ISSUE
            }
            ScanType.ENCRYPTED_STORAGE -> {
                // For example, a first param of 0 gives PASSED and 3 gives ISSUE; no params, or a
                // non-Int such as "0", gives IGNORED.
                if (scanParams.isEmpty() || scanParams[0] !is Int) ScanResult.IGNORED
                else if (scanParams[0] == 0) ScanResult.PASSED
                else ScanResult.ISSUE
            }
            ScanType.AVAST_VPN -> {
                var seenNotice = false
                try {
                    // The backend is queried only when some DW VPN is on but not ours. A true
                    // answer passes; false, null or any exception leaves seenNotice false, which
                    // gives ISSUE. In every other case the result is IGNORED.
                    if (repository.anyDwOn && !repository.ourDwOn) {
                        // check if there is SL VPN active
                        checkAvastVpnScanResult()?.also { seenNotice = it }
                    }
                } catch (ignored: Exception) {
                }

                when {
                    seenNotice -> ScanResult.PASSED
                    repository.anyDwOn && !repository.ourDwOn -> {
                        ScanResult.ISSUE
                    }
                    else -> ScanResult.IGNORED
                }
            }
        }

    override fun addScanResult(scanType: ScanType, vararg scanParams: Any?) {
        // Scan types missing from the available set are dropped without being evaluated or stored.
        if (availableScans.getSet().contains(scanType)) {
            val result = evaluateScan(scanType, *scanParams)
            repository.addScanResult(scanType, result)
        }
    }

    // asks the VPN backend whether this device's traffic goes through its tunnel
    @Throws(IOException::class)
    override fun checkAvastVpnScanResult(): Boolean? {
        val response = requestManager.load(
            url = "https://vpn.example/vpnbackend/isInVpnTunnel",
            method = HttpMethod.GET
        )
        // Decodes the body with the platform default charset.
        val responseTxt = String(response.body)
        // Null when parsing yields no object or the field itself is null.
        val vpnOn = SlVpnResponse.fromJson(responseTxt)?.isInVpnTunnel
        return vpnOn
    }

    override val paidFeature: Boolean
        get() = false

    override fun getStartingScan(): SecurityScan {
        // return the intersections of the  current accepted scans + the available/enabled scans
        val standardScanTypes: Set<ScanType> = setOf(
            ScanType.ENCRYPTED_STORAGE, ScanType.ADBLOCK,
            ScanType.SECURE_DNS, ScanType.PRIVATE_BROWSING,
            ScanType.PIN_PROTECTION, ScanType.DW_VPN, ScanType.WEB_SHIELD)
        // ANTIVIRUS and AVAST_VPN are never part of the starting scan; Kotlin's intersect keeps
        // the order of standardScanTypes.
        val options = standardScanTypes intersect availableScans.getSet()
        val header = SecurityScanHeaderEntity(Date())
        val checks: MutableList<SecurityScanEntity> = ArrayList()
        for (type in options) {
            // No params are passed, so ENCRYPTED_STORAGE always comes out IGNORED here.
            checks.add(SecurityScanEntity(type, evaluateScan(type)))
        }
        return SecurityScan(header, checks)
    }

    /**
     * Each call starts another collector, which ends with [scope]; the listener may receive null.
     */
    override fun registerOngoingScanListener(scope: CoroutineScope, onScanChanged: (scan: SecurityScan?) -> Unit) {
        scope.launch {
            // Collection follows the process lifecycle, not the given scope, so it pauses in the
            // background and ends only when the scope is cancelled.
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                repository.scanFlow.collect {
                    onScanChanged(it)
                }
            }
        }
    }

    override fun startScan(scan: SecurityScan) {
        // The repository receives the scan before the header fields below are set.
        repository.startScan(scan)
        // This request sits outside the try, so a failure in load reaches the caller; only reading
        // and parsing errors are swallowed.
        val response = requestManager.load(
            url = "https://ip-info.example/v1/info",
            method = HttpMethod.GET
        )

        var ip: ScanIp? = null
        try {
            val responseTxt = String(response.body)
            ip = ScanIp.fromJson(responseTxt)
        } catch (ignored: Exception) {
        }
        // If parsing failed, the header is left untouched, including isIpScanValid.
        if (ip != null) {
            scan.header.isIpScanValid = true
            scan.header.isp = ip.isp
            scan.header.countryISO = ip.countryCode
            scan.header.country = ip.country
            scan.header.city = ip.city
            scan.header.ipAddress = ip.ipAddress
        }
    }

    override fun updateScanHeader(header: SecurityScanHeaderEntity) {
        repository.updateScanHeader(header)
    }

    companion object
}
