/*
 * Backs the security scan screen: it keeps the current scan, feeds scan snapshots to `scanFlow`,
 * and starts the antivirus work over decrypted vault files. At any moment one collector job
 * (`scanFlowJob`) feeds `scanFlow`, either from the repository's internal flow or from a timed
 * replay of a starting scan. `restartScan` runs the whole sequence: prepare the decryption folder,
 * start the antivirus work, emit an empty scan, replay the starting entries, then follow the
 * latest antivirus scan id for infected counts. When the replay ends, it marks the header as no
 * longer analysing and reattaches the internal flow. The last antivirus scan id, the threat-data
 * choice and the infected count are kept in `SavedStateHandle` under fixed keys.
 */
package com.torbelix.android.foreground

import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.torbelix.android.adblock.AdBlockManager
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.engine.AvManager
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.main.repository.ZoneRepository
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.securityscanner.SecurityScanManager
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.data.SecurityScanHeaderEntity
import com.torbelix.android.securityscanner.data.SecurityScanRepository
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.vault.domain.repository.FileManagerRepository
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import com.torbelix.android.webshield.WebShieldManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SecurityScanViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val avScanRepository: AvScanRepository,
    private val avManager: AvManager,
    private val securityScanRepository: SecurityScanRepository,
    private val securityScanManager: SecurityScanManager,
    private val vpnCenterRepository: VpnCenterRepository,
    private val clientVM: ClientVM,
    private val adBlockManager: AdBlockManager,
    private val vpnFeatureManager: VpnFeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val webShieldManager: WebShieldManager,
    private val zoneRepository: ZoneRepository,
    prefPropsRepository: PrefPropsRepository,
    private val fileManagerRepository: FileManagerRepository,
) : ViewModel() {

    /**
     * True while the antivirus work is RUNNING; once the work leaves that state, it is cleared no
     * earlier than 1500 ms after `startAvScanJob` was called.
     */
    var isAvAnalysing = false
        private set
    /**
     * The single collector that copies a source flow into `scanFlow`; `restartScan` compares it by
     * identity to tell whether its replay is still the current source.
     */
    private var scanFlowJob: Job? = null
    /**
     * Collector of infected-file counts; it is cancelled before a new one is launched, so repeated
     * restarts do not stack collectors.
     */
    private var avCountJob: Job? = null
    /**
     * Vault files to scan, filled by `gatherMvFilesToScan`; `restartScan` sums their sizes and
     * decrypts them, so it only sees files gathered before it runs.
     */
    var mvFiles = ArrayList<FileInfo>()

    /**
     * `neverEqualPolicy` makes every assignment notify readers, even when the same scan object is
     * set again after being mutated.
     */
    private val securityScanState =
            mutableStateOf<SecurityScan?>(securityScanRepository.currentScan, neverEqualPolicy())
    /**
     * Replay 0 and `WhileSubscribed()` mean upstream is collected only while a collector such as
     * `scanFlowJob` exists, and a new collector receives no earlier value.
     */
    private val internalScanFlow: SharedFlow<SecurityScan> =
            securityScanRepository.internalScanFlow.shareIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    0,
                    )

    /**
     * This is the repository's own flow, so every emit made here reaches any other collector of
     * that repository flow.
     */
    val scanFlow: MutableSharedFlow<SecurityScan> = securityScanRepository.scanFlow

    /**
     * The 5000 ms stop timeout keeps the upstream alive across short gaps between subscribers.
     */
    private val lastScanResultIdFlow: SharedFlow<Long> =
            avScanRepository.getLastScanResultIdFlow().shareIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    0,
                    )
    /**
     * 6 serves both as the default for the stored value and as the initial value before the first
     * load; null loads are dropped.
     */
    val dnsIdStateFlow: StateFlow<Long> =
            prefPropsRepository.loadLong(PrefLiterals.DNS_ID, 6).filterNotNull().stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    6,
                    )

    init {
        // Feeds `scanFlow` from the repository as soon as the view model exists, before any scan
        // is started.
        addSourceToScanFlow(internalScanFlow)
        // Each ongoing scan reported by the manager is written into `securityScanState`, which
        // `securityScan` reads.
        securityScanManager.registerOngoingScanListener(viewModelScope) { setSecurityScan(it) }
    }

    /**
     * Both counts are queried synchronously from the repository on every read, for the id returned
     * by `getLastAvScanId`.
     */
    val avDeletedFilesCount: Int
        get() = avScanRepository.getAvDeletedFilesCountByScanId(getLastAvScanId())
    val avInfectedFilesCount: Int
        get() = avScanRepository.getAvInfectedFilesCountByScanId(getLastAvScanId())

    // replays the scan entries one by one, each after a growing delay
    private suspend fun emitDelayed(scan: SecurityScan) {
        // Delays grow by 300 ms per entry: the first entry waits 400 ms, the second 700 ms more,
        // the third 1000 ms more. That puts three entries at 400, 1100 and 2100 ms.
        var initDelay = 100L
        val interval = 300L
        // `secScan` starts with no entries and grows by one per tick; the same object is emitted
        // each time.
        val secScan = scan.copy()
        secScan.scans.clear()
        val predeterminedIntervalFlow = flow {
            scan.scans.forEach {
                initDelay += interval
                delay(initDelay)
                // Entries are added only while the source scan's header is still analysing, so
                // clearing that flag stops further entries from appearing.
                if (scan.header.isAnalysing) {
                    secScan.scans.add(it)
                    emit(secScan)
                }
            }
        }
        // Replaces the current source, so the replay becomes `scanFlowJob`; the call launches the
        // collector and returns without waiting for the delays.
        addSourceToScanFlow(predeterminedIntervalFlow)
    }

    fun startAvScanJob(context: Context, list: List<String>) {
        val currentTime = System.currentTimeMillis()
        avManager.scanJob.init(list)
        // The returned object may be null, in which case the running state is never tracked.
        val workInfo = avManager.scanJob.enqueueWork(context)
        // The observer is attached from the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            if (workInfo != null) {
                workInfo.observeForever(
                        object : Observer<WorkInfo> {
                            override fun onChanged(value: WorkInfo) {
                                if (value?.state == WorkInfo.State.RUNNING) {
                                    isAvAnalysing = true
                                } else {
                                    // The observer is removed once a RUNNING state has been left
                                    // or the work has finished.
                                    if (isAvAnalysing || value.state.isFinished) {
                                        isAvAnalysing = true
                                        val elapsed = System.currentTimeMillis() - currentTime
                                        if (elapsed < 1500) {
                                            TentaUtils.executeDelayed(1500 - elapsed) {
                                                isAvAnalysing = false
                                            }
                                        } else {
                                            isAvAnalysing = false
                                        }
                                        workInfo.removeObserver(this)
                                    }
                                }
                            }
                        },
                        )
            }
        }
    }

    /**
     * The state flow starts from the current synchronous count, so collectors have a value before
     * the repository flow emits.
     */
    private fun loadAvInfectedFilesCountByScanId(scanId: Long): StateFlow<Int> {
        return avScanRepository.loadAvInfectedFilesCountByScanId(scanId)
                .stateIn(
                        viewModelScope,
                        SharingStarted.WhileSubscribed(5000),
                        avInfectedFilesCount,
                        )
    }

    /**
     * Dated now and with no entries; `restartScan` emits it first so the screen starts from an
     * empty list.
     */
    private fun getEmptyScan() =
            SecurityScan(SecurityScanHeaderEntity(Date()), ArrayList())

    private fun setSecurityScan(scan: SecurityScan?) {
        securityScanState.value = scan
    }

    /**
     * The previous source is cancelled before the new one launches, so only the most recent source
     * passed here feeds `scanFlow`.
     */
    fun addSourceToScanFlow(flow: Flow<SecurityScan>) {
        scanFlowJob?.cancel()
        scanFlowJob =
                flow.onEach { scan -> scanFlow.emit(scan) }.launchIn(viewModelScope)
    }

    fun deleteTemporaryDecryptedFiles(context: Context) {
        // Removes the folder together with its contents; the next `getDir` call for the same name
        // creates it again.
        context.getDir(DECRYPTION_FOLDER, Context.MODE_PRIVATE).deleteRecursively()
    }

    fun trackScreenClosed(screen: TrackedScreen) =
            analyticsManager.recordInteraction(
                    screen.groupName,
                    screen.id,
                    "closed",
                    "btn-ignore",
                    )

    fun gatherMvFilesToScan() {
        // The callback replaces the list with a fresh one and drops null entries.
        fileManagerRepository.listAllVaultFiles { result ->
            mvFiles = ArrayList()
            mvFiles.addAll(result.filterNotNull())
        }
    }

    /**
     * An id stored in saved state takes precedence; the repository is asked only when no id has
     * been saved.
     */
    private fun getLastAvScanId() =
            savedStateHandle.get<Long>("Key.SecurityScanner.Antivirus.Last.Scan.Id")
                    ?: avScanRepository.getLastScanResultId()

    val avSendThreatData
        get() = savedStateHandle.get<Boolean>("Key.SecurityScanner.Antivirus.Send.Threat.Data") ?: false

    val infectedMvFilesCount
        get() = savedStateHandle.get<Int>("Key.SecurityScanner.Antivirus.Infected.Files.Count")

    val avSendThreatDataStateFlow: StateFlow<Boolean>
        get() = savedStateHandle.getStateFlow("Key.SecurityScanner.Antivirus.Send.Threat.Data", false)

    /**
     * The computed default applies only while the key is unset. Example: 5 infected and 2 deleted
     * give 3, and 5 infected with 0 deleted give 5.
     */
    val infectedMvFilesCountStateFlow: StateFlow<Int>
        get() = savedStateHandle.getStateFlow(
                "Key.SecurityScanner.Antivirus.Infected.Files.Count",
                if (avDeletedFilesCount != 0) avInfectedFilesCount - avDeletedFilesCount
                else avInfectedFilesCount,
                )

    val securityScan: SecurityScan?
        get() = securityScanState.value

    val proFlow: StateFlow<Boolean>
        get() = clientVM.proFlow

    /**
     * A null item does nothing. Otherwise the result is recorded as IGNORED, and only the listed
     * scan types also send a "closed" analytics event.
     */
    fun ignoreIssue(item: SecurityScanEntity?) {
        if (item == null) return
        overrideScanResult(item.scanType, ScanResult.IGNORED)
        when (item.scanType) {
            ScanType.WEB_SHIELD ->
                    trackScreenClosed(TrackedScreen.ICWebShield)
            ScanType.SECURE_DNS ->
                    trackScreenClosed(TrackedScreen.ICSecureDNS)
            ScanType.AVAST_VPN ->
                    trackScreenClosed(TrackedScreen.ICAvastVPN)
            ScanType.PRIVATE_BROWSING ->
                    trackScreenClosed(TrackedScreen.ICPrivateBrowsing)
            ScanType.ENCRYPTED_STORAGE ->
                    trackScreenClosed(TrackedScreen.ICEncryptedStorage)
            ScanType.ADBLOCK -> trackScreenClosed(TrackedScreen.ICAdBlock)
            ScanType.PIN_PROTECTION ->
                    trackScreenClosed(TrackedScreen.ICPinProtection)
            ScanType.DW_VPN ->
                    trackScreenClosed(TrackedScreen.ICDWVPN)
            ScanType.ANTIVIRUS ->
                            trackScreenClosed(TrackedScreen.ICAntivirus)
            else -> {}
        }
    }

    fun getZoneModel(zoneId: Long): ZoneModel {
        // Throws when the repository returns no zone for this id.
        return zoneRepository.getZoneModel(zoneId)!!
    }

    /**
     * On for any profile whose ordinal comes after OFF.
     */
    fun isAdBlockOn() =
            adBlockManager.state.profileOrdinal > AdBlockProfile.OFF.ordinal

    fun isBrowserVpnOn() =
            vpnFeatureManager.browserVpnManager.state.isOn

    fun isDwVpnOn() =
            vpnFeatureManager.deviceWideVpnManager.state.isOn

    fun isWebShieldOn() =
            webShieldManager.state.isOn

    fun onStartScan(context: Context, screen: TrackedScreen) {
        restartScan(context)
        analyticsManager.recordInteraction(
                screen,
                "start-scan",
                "btn-start-scan",
                )
    }

    fun overrideScanResult(scanType: ScanType?, scanResult: ScanResult?) {
        // Both arguments must be non-null, or the `!!` throws.
        securityScanRepository.addScanResult(scanType!!, scanResult!!)
    }

    fun restartScan(context: Context) {
        // The whole restart runs only when no location exists for the browser VPN location id or
        // the location is remote; otherwise this call does nothing.
        val location = vpnCenterRepository.getLocation(vpnCenterRepository.browserVpnLocationId)
        if (location == null || location.isRemote) {
            deleteTemporaryDecryptedFiles(context)
            var totalFileSize = 0L
            // A total of zero, whether from no files or only empty ones, skips decryption and
            // scans the decryption folder as it is.
            mvFiles.forEach { file -> totalFileSize += file.size }
            val decryptionDirPath = context.getDir(DECRYPTION_FOLDER, Context.MODE_PRIVATE)
            if (totalFileSize == 0L) {
                startAvScanJob(context, listOf(decryptionDirPath.toString()))
            } else {
                // decrypt the vault files first if there is enough free internal memory,
                // the av scan job starts once all of them are decrypted
                StatFs(Environment.getDataDirectory().path).let { stat ->
                    val availableInternalMemorySize = stat.availableBlocksLong * stat.blockSizeLong
                    if (totalFileSize <= availableInternalMemorySize) {
                        fileManagerRepository.decrypt(
                                mvFiles,
                                decryptionDirPath.path,
                                { files ->
                                    if (mvFiles.size == files.filterNotNull().size) {
                                        startAvScanJob(context, listOf(decryptionDirPath.toString()))
                                    }
                                },
                                )
                    } else {
                        StatFs(Environment.getDataDirectory().path).let { stat ->
                            val freeInternalMemorySize = stat.availableBlocksLong * stat.blockSizeLong
                            if (totalFileSize > freeInternalMemorySize) {
                                // not enough free internal memory: the files are not decrypted
                            }
                        }
                    }
                }
            }
            // Stops the current source so repository updates do not mix with the replay that
            // follows.
            scanFlowJob?.cancel()
            val securityScan = securityScanManager.getStartingScan()
            // Runs in its own scope rather than `viewModelScope`, so clearing the view model does
            // not cancel it.
            CoroutineScope(Dispatchers.IO).launch {
                scanFlow.emit(getEmptyScan())
                // The replay is installed on the main dispatcher, and the job read right after it
                // is the replay collector, kept for the identity checks below.
                val replayJob = withContext(Dispatchers.Main) {
                    emitDelayed(securityScan)
                    scanFlowJob
                }
                // The scan starts while the replay's delays are still running.
                securityScanManager.startScan(securityScan)

                // When the stored or repository id equals 1, the antivirus result is seeded with a
                // count of 0.
                if (getLastAvScanId() == 1L) {
                    securityScanManager.addScanResult(ScanType.ANTIVIRUS, 0)
                }

                lastScanResultIdFlow
                        .flatMapLatest { id ->
                            setLastAvScanId(id)
                            loadAvInfectedFilesCountByScanId(id)
                        }
                        .also { flow ->
                            val owner = ProcessLifecycleOwner.get()
                            avCountJob?.cancel()
                            avCountJob = viewModelScope.launch {
                                // Collects only while the app process is at least STARTED and
                                // restarts on each return to the foreground. It follows the
                                // process lifecycle and ends with viewModelScope.
                                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    flow.cancellable().collect {
                                        // Every count is saved under the infected-count key and
                                        // pushed to the manager as the antivirus result.
                                        setInfectedMvFilesCount(it)
                                        securityScanManager.addScanResult(
                                                ScanType.ANTIVIRUS,
                                                it,
                                                )
                                    }
                                }
                            }
                        }

                // Both VPN results are added without a count.
                securityScanManager.addScanResult(ScanType.DW_VPN)

                securityScanManager.addScanResult(ScanType.AVAST_VPN)

                try {
                    // Waits for the replay to finish before the header is closed; if the wait
                    // throws, the header stays analysing and the source is not restored.
                    replayJob?.let { job ->
                        if (job.isActive) {
                            job.join()
                        }
                    }
                } catch (e: Throwable) {
                    return@launch
                }
                try {
                    // The flag is cleared on the shared scan object before the manager is told
                    // about the updated header.
                    securityScan.header.isAnalysing = false
                    securityScanManager.updateScanHeader(securityScan.header)
                    // re-attach the repository source to the scan flow
                    withContext(Dispatchers.Main) {
                        // The internal flow is reattached only if no other source replaced the
                        // replay in the meantime, for example a second restart.
                        if (scanFlowJob === replayJob) addSourceToScanFlow(internalScanFlow)
                    }
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        // The same identity check applies when updating the header fails, so a
                        // failed update still restores the repository source.
                        if (scanFlowJob === replayJob) addSourceToScanFlow(internalScanFlow)
                    }
                }
            }
        }
    }

    fun setAvSendThreatData(selected: Boolean) {
        // The choice is stored in saved state and also passed to the repository.
        savedStateHandle["Key.SecurityScanner.Antivirus.Send.Threat.Data"] = selected
        avScanRepository.communityIQEnabled = selected
    }

    fun setInfectedMvFilesCount(infectedMvFilesCount: Int?) {
        // A null count is stored as it is.
        savedStateHandle["Key.SecurityScanner.Antivirus.Infected.Files.Count"] = infectedMvFilesCount
    }

    private fun setLastAvScanId(lastScanId: Long) {
        savedStateHandle["Key.SecurityScanner.Antivirus.Last.Scan.Id"] = lastScanId
    }

    fun trackCTA(
            issue: Boolean,
            screen: TrackedScreen,
            cardElement: String,
            ) {
        // Records a "cta" event only when the card shows an issue; otherwise nothing is sent.
        if (issue) {
            analyticsManager.recordInteraction(
                    screen.groupName,
                    screen.id,
                    "cta",
                    cardElement,
                    )
        }
    }

    companion object {
        /**
         * Name of the app-private directory opened with `getDir`, used both for decrypted vault
         * files and as the antivirus scan path.
         */
        const val DECRYPTION_FOLDER = "decryptionFolder"
    }
}
