/*
 * Supplies app-wide singletons through Hilt: client session flows, fixed defaults, shared helpers
 * and the preference-backed state objects behind ad blocking, VPN and web shield. Each state
 * object keeps an in-memory copy of its preference, filled by a collector that runs on the process
 * lifecycle scope while the process is at least STARTED. Their setters only write the preference,
 * so the copy changes once the collector sees the new value. The security scan repository brings
 * these states, the DNS repository and the scan DAO together behind one interface.
 */
package com.torbelix.android.repo

import com.torbelix.android.adblock.AdBlockManager
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.adblock.AdBlockState
import com.torbelix.android.adblock.DefaultAdBlockProfile
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.dns.data.DnsRepository
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.favicons.FaviconCache
import com.torbelix.android.jobs.NotificationProvider
import com.torbelix.android.jobs.NotificationProviderImpl
import com.torbelix.android.logic.system.NetworkCenter
import com.torbelix.android.pincode.PinManager
import com.torbelix.android.repo.entities.zone.SecurityPresetDefaults
import com.torbelix.android.repo.logic.RepoLatchImpl
import com.torbelix.android.repo.logic.RepoTransactionImpl
import com.torbelix.android.repo.main.ActiveZoneIdFlow
import com.torbelix.android.repo.main.DefaultDnsId
import com.torbelix.android.repo.main.ProFlow
import com.torbelix.android.repo.main.RepoLatch
import com.torbelix.android.repo.main.RepoTransaction
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.request.AccessToken
import com.torbelix.android.request.AccessTokenFlow
import com.torbelix.android.securityscanner.data.SecurityScanDao
import com.torbelix.android.securityscanner.data.SecurityScanEntity
import com.torbelix.android.securityscanner.data.SecurityScanHeaderEntity
import com.torbelix.android.securityscanner.data.SecurityScanRepository
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.utils.bitmap.FaviconUtils
import com.torbelix.android.vpn.BrowserVpnState
import com.torbelix.android.vpn.DeviceWideState
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.webshield.WebShieldManager
import com.torbelix.android.webshield.WebShieldState

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Module
@InstallIn(SingletonComponent::class)
object SecurityPresetDefaultsModule {
    /**
     * Hands out the client's own StateFlow, so every consumer sees the same pro flag stream.
     */
    @Provides
    @ProFlow
    @Singleton
    fun provideProFlow(clientVM: ClientVM): StateFlow<Boolean> = clientVM.proFlow

    /**
     * As a singleton, the token is read from the client once, when it is first requested, and that
     * value is reused for the component's lifetime.
     */
    @Provides
    @AccessToken
    @Singleton
    fun provideAccessToken(clientVM: ClientVM): String? = clientVM.accessToken

    /**
     * Emits null whenever the session is null, so collectors also see sign-out and not only token
     * changes.
     */
    @Provides
    @AccessTokenFlow
    @Singleton
    fun provideAccessTokenFlow(clientVM: ClientVM): Flow<String?> =
        clientVM.session.map { it?.accessToken }

    @Provides
    @DefaultDnsId
    @Singleton
    fun provideDefaultDnsId(): Long = SecurityPresetDefaults.DEFAULT_DNS_ID

    /**
     * Reads the stored last active zone with 0 as its default and drops any null emissions, so
     * collectors only get real ids.
     */
    @Provides
    @ActiveZoneIdFlow
    @Singleton
    fun provideActiveZoneIdFlow(globalPropsRepository: GlobalPropsRepository): Flow<Long> =
        globalPropsRepository.loadLong("zone.last.active", 0L).filterNotNull()

    @Provides
    @Singleton
    fun provideRepoLatch(): RepoLatch = RepoLatchImpl()

    /**
     * Turns the stored default ordinal into a profile through forOrdinal.
     */
    @Provides
    @DefaultAdBlockProfile
    @Singleton
    fun provideDefaultAdBlockProfile(): AdBlockProfile = AdBlockProfile.forOrdinal(PrefLiterals.ADBLOCK_DEFAULT_PROFILE)

    /**
     * The caller can read the profile at once through profileOrdinal, or observe it through
     * profileOrdinalFlow.
     */
    @Provides
    @Singleton
    fun provideAdBlockState(prefPropsRepository: PrefPropsRepository): AdBlockState = object :
        AdBlockState {
        // caches the stored ad block profile ordinal so it can be read synchronously
        override var profileOrdinal: Int = PrefLiterals.ADBLOCK_DEFAULT_PROFILE
            private set

        // Each access builds a new preference flow; distinctUntilChanged keeps repeated equal
        // ordinals from reaching collectors.
        override val profileOrdinalFlow: Flow<Int>
            get() = prefPropsRepository.loadInt(PrefLiterals.ADBLOCK_PROFILE, PrefLiterals.ADBLOCK_DEFAULT_PROFILE)
                .filterNotNull()
                .distinctUntilChanged()

        init {
            // Takes the getter's result once, so the collector below always works on one flow
            // instance.
            val flow = profileOrdinalFlow
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // Collection is cancelled when the process drops below STARTED and restarted on
                // returning. While stopped, the cached ordinal keeps its last value.
                ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.cancellable().collect { profileOrdinal = it }
                }
            }
        }

        // Writes only the preference. profileOrdinal follows after the collector receives the new
        // value, so a read straight after this call can still return the old ordinal.
        override suspend fun setProfileOrdinal(profile: Int) {
            prefPropsRepository.set(PrefLiterals.ADBLOCK_PROFILE, profile)
        }
    }

    @Provides
    @Singleton
    fun provideDeviceWideVpnState(prefPropsRepository: PrefPropsRepository): DeviceWideState =
        object : DeviceWideState {
            // caches the stored device wide VPN state so it can be read synchronously
            private var on: Boolean = PrefLiterals.DW_ON_DEFAULT.toBoolean()

            // Defaults to the parsed DW_ON_DEFAULT, matching the initial cached value, so the
            // cache and the flow agree before anything is stored.
            override val flow: Flow<Boolean>
                get() = prefPropsRepository.loadBool(PrefLiterals.DW_ON, PrefLiterals.DW_ON_DEFAULT.toBoolean())
                    .filterNotNull()
                    .distinctUntilChanged()

            override val isOn: Boolean
                get() = on

            // Runs after the cache field above has been set, so an early emission overwrites the
            // default rather than being overwritten by it.
            init {
                val flow = flow
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.cancellable().collect { on = it }
                    }
                }
            }

            // The cached isOn flips only once the preference emits the new value while the process
            // is started.
            override suspend fun setOn(on: Boolean) {
                prefPropsRepository.set(PrefLiterals.DW_ON, on)
            }
        }

    @Provides
    @Singleton
    fun provideBrowserVpnState(prefPropsRepository: PrefPropsRepository): BrowserVpnState =
        object : BrowserVpnState {
            // caches the stored browser VPN state so it can be read synchronously
            private var on: Boolean = false

            // Falls back to false, the same value the cache starts with.
            override val flow: Flow<Boolean>
                get() = prefPropsRepository.loadBool(PrefLiterals.BROWSER_VPN, false)
                    .filterNotNull()
                    .distinctUntilChanged()
            override val isOn: Boolean
                get() = on

            // Same lifecycle-bound collection as the other state objects: the cache updates only
            // while the process is at least STARTED.
            init {
                val flow = flow
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.cancellable().collect { on = it }
                    }
                }
            }

            // Persists the flag. isOn catches up through the collector.
            override suspend fun setOn(on: Boolean) {
                prefPropsRepository.set(PrefLiterals.BROWSER_VPN, on)
            }
        }

    @Provides
    @Singleton
    fun provideRepoTransaction(): RepoTransaction = RepoTransactionImpl()

    @Provides
    @Singleton
    fun provideFaviconCache(): FaviconCache = FaviconUtils

    @Provides
    @Singleton
    fun provideNotificationProvider(): NotificationProvider = NotificationProviderImpl()

    @Singleton
    @Provides
    fun provideWebShieldState(prefPropsRepository: PrefPropsRepository): WebShieldState =
        object : WebShieldState {
            // Starts from WS_DEFAULT until the stored preference is first collected.
            private var on: Boolean = PrefLiterals.WS_DEFAULT

            // No default is passed here, so the repository's own default applies; nulls are
            // dropped before collectors see them.
            override val flow: Flow<Boolean>
                get() = prefPropsRepository.loadBool(PrefLiterals.WS_ON)
                    .filterNotNull()
                    .distinctUntilChanged()

            override val isOn: Boolean
                get() = on

            // Keeps the cached flag in step with the preference while the process is started.
            init {
                val flow = flow
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.cancellable().collect { on = it }
                    }
                }
            }

            // Updates storage only. The cached isOn changes when the flow emits.
            override suspend fun setOn(on: Boolean) {
                prefPropsRepository.set(PrefLiterals.WS_ON, on)
            }
        }

    /**
     * Most members are getters, so each read reflects the current state of the manager, DAO or
     * preference behind it.
     */
    @Singleton
    @Provides
    fun provideSecurityScanRepository(
        prefPropsRepository: PrefPropsRepository,
        dnsRepository: DnsRepository,
        securityScanDao: SecurityScanDao,
        vpnFeatureManager: VpnFeatureManager,
        adBlockManager: AdBlockManager,
        webShieldManager: WebShieldManager,
        pinManager: PinManager
    ): SecurityScanRepository = object : SecurityScanRepository {
        // Checks for any VPN network on the device, whichever app owns it. ourDwOn reports only
        // this app's device-wide setting.
        override val anyDwOn: Boolean
            get() = NetworkCenter.hasVpnNetwork()
        // Passes through the browser VPN manager's state flow, so it emits what that manager's
        // BrowserVpnState emits.
        override val browserVpnOnFlow: Flow<Boolean>
            get() = vpnFeatureManager.browserVpnManager.state.flow
        // Read from the dao on every access, like the getter-based members around it.
        override val currentScan: SecurityScan?
            get() = securityScanDao.getScanResults()
        // Uses the default DNS id when nothing is stored, and skips null emissions.
        override val dnsIdFlow: Flow<Long>
            get() = prefPropsRepository.loadLong(PrefLiterals.DNS_ID, SecurityPresetDefaults.DEFAULT_DNS_ID).filterNotNull()
        // Unlike the getters, this is read from the DAO once, when the repository is built, and
        // the same flow is returned afterwards.
        override val internalScanFlow = securityScanDao.loadScanResults()
        // Reads the cached ad block ordinal, so it is true only when that cache equals
        // AdBlockProfile.OFF's ordinal.
        override val isAdblockOff: Boolean
            get() = adBlockManager.state.profileOrdinal == AdBlockProfile.OFF.ordinal
        override val ourDwOn: Boolean
            get() = vpnFeatureManager.deviceWideVpnManager.state.isOn
        // True whenever the PIN manager reports a non-default PIN.
        override val pinSet: Boolean
            get() = !pinManager.isDefault
        // With replay = 1, a new collector gets the latest emitted scan straight away; nothing in
        // this object emits into it.
        override val scanFlow: MutableSharedFlow<SecurityScan> = MutableSharedFlow(replay = 1)
        override val wsOn: Boolean
            get() = webShieldManager.state.isOn

        // Wraps the type and result in a SecurityScanEntity and hands it to the DAO to store.
        override fun addScanResult(
            scanType: ScanType,
            scanResult: ScanResult
        ) {
            val entity = SecurityScanEntity(scanType, scanResult)
            securityScanDao.addScanResult(entity)
        }

        // Delegates the lookup to the DNS repository, which returns null when it has no entry for
        // the id.
        override fun getDns(dnsId: Long): Dns? = dnsRepository.getDns(dnsId)

        // Delegates to the DAO, which records the given scan as started.
        override fun startScan(scan: SecurityScan) {
            securityScanDao.startScan(scan)
        }

        // Passes the header entity straight to the DAO to update the stored scan header.
        override fun updateScanHeader(header: SecurityScanHeaderEntity) {
            securityScanDao.updateScanHeader(header)
        }
    }
}
