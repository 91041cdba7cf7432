/*
 * Backs the settings screen: it turns repository and manager state into StateFlows that the UI
 * collects, and passes user toggles on to those managers while recording an analytics interaction
 * for most of them. Flows built with stateIn use WhileSubscribed(5000), so the upstream stays
 * active for five seconds after the last collector leaves. The per-host ad-block display state
 * lives in SavedStateHandle, where each setter writes the key that the matching getStateFlow
 * reads. Callers must set zone before resetMode can do anything, and must call update to refresh
 * the host ad-block flags.
 */
package com.torbelix.android.fragments.main.settings

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.avast.android.core.account.AccountState
import com.torbelix.android.adblock.AdBlockManager
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.feature.SearchSuggestionsManager
import com.torbelix.android.mimic.MimicVpnRepository
import com.torbelix.android.mimic.MimicVpnService
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.entities.zone.model.ZoneSecurityPreset
import com.torbelix.android.repo.main.repository.ZoneRepository
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.securityscanner.SecurityScanManager
import com.torbelix.android.ui.R
import com.torbelix.android.utils.ActivityUtils
import com.torbelix.android.vault.MediaVaultManager
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import com.torbelix.android.webshield.WebShieldManager
import com.torbelix.android.widgets.AppWidgetManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.LinkedHashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

@HiltViewModel
class SettingsViewModel
@Inject constructor(
    savedStateHandle: SavedStateHandle,
    prefPropsRepo: PrefPropsRepository,
    globalPropsRepo: GlobalPropsRepository,
    mimicVpnRepository: MimicVpnRepository,
    zoneRepository: ZoneRepository,
    vpnCenterRepository: VpnCenterRepository,
    webShieldManager: WebShieldManager,
    vpnManager: VpnFeatureManager,
    adBlockManager: AdBlockManager,
    securityScanManager: SecurityScanManager,
    mediaVaultManager: MediaVaultManager,
    appWidgetManager: AppWidgetManager,
    analyticsManager: AnalyticsManager,
    clientVM: ClientVM,
) : ViewModel()
{
    private val savedState = savedStateHandle
    private val prefPropsRepository = prefPropsRepo
    private val mimicVpnRepository = mimicVpnRepository
    private val zoneRepository = zoneRepository
    private val vpnCenterRepository = vpnCenterRepository
    private val webShieldManager = webShieldManager
    private val vpnFeatureManager = vpnManager
    private val adBlockManager = adBlockManager
    private val securityScanManager = securityScanManager
    private val mediaVaultManager = mediaVaultManager
    private val appWidgetManager = appWidgetManager
    private val analyticsManager = analyticsManager
    private val clientVM = clientVM

    val screen = TrackedScreen.Settings
    // Must be set by the caller; while it is null, resetMode returns without doing anything.
    var zone: ZoneModel? = null

    // Reads the active zone id from global props. It starts as -1 until the stored value is
    // loaded, and -1 is also the value when nothing is stored.
    private val activeZoneIdFlow: StateFlow<Long?> = globalPropsRepo.loadLong("zone.last.active", -1L)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), -1L)
    val activeZoneIdStateFlow get() = activeZoneIdFlow


    // The getter turns both a missing key and a stored null into false because it compares with
    // true. The setter writes the same key that hostAdBlockedOnFlow observes, so each assignment
    // also emits there.
    var hostAdBlockedOn: Boolean
        get() = savedState.get<Boolean>("Key.SettingsViewModel.HostAdBlockedOn") == true
        set(value) {
            savedState["Key.SettingsViewModel.HostAdBlockedOn"] = value
        }
    private val hostAdBlockedOnFlow =
        savedState.getStateFlow("Key.SettingsViewModel.HostAdBlockedOn", false)
    val hostAdBlockedOnStateFlow get() = hostAdBlockedOnFlow

    // This is written only by update and is read by the UI through showHostAdBlockStateFlow.
    private var showHostAdBlock: Boolean
        get() = savedState.get<Boolean>("Key.SettingsViewModel.ShowHostAdBlock") == true
        set(value) {
            savedState["Key.SettingsViewModel.ShowHostAdBlock"] = value
        }
    private val showHostAdBlockFlow =
        savedState.getStateFlow("Key.SettingsViewModel.ShowHostAdBlock", false)
    val showHostAdBlockStateFlow get() = showHostAdBlockFlow

    // The getter returns null when the key is missing, but currentHostFlow starts as an empty
    // string for the same case.
    private var currentHost: String?
        get() = savedState.get<String>("Key.SettingsViewModel.CurrentHost")
        set(value) {
            savedState["Key.SettingsViewModel.CurrentHost"] = value
        }
    private val currentHostFlow = savedState.getStateFlow("Key.SettingsViewModel.CurrentHost", "")
    val currentHostStateFlow get() = currentHostFlow

    // Stays unchanged when update gets a null count, so the last known count keeps showing.
    private var hostBlockedAdsCount: Int?
        get() = savedState.get<Int>("Key.SettingsViewModel.HostBlockedAdsCount")
        set(value) {
            savedState["Key.SettingsViewModel.HostBlockedAdsCount"] = value
        }
    private val hostBlockedAdsCountFlow =
        savedState.getStateFlow("Key.SettingsViewModel.HostBlockedAdsCount", 0)
    val hostBlockedAdsCountStateFlow get() = hostBlockedAdsCountFlow

    var isDefaultBrowser: Boolean
        get() = savedState.get<Boolean>("Key.SettingsViewModel.IsDefaultBrowser") == true
        set(value) {
            savedState["Key.SettingsViewModel.IsDefaultBrowser"] = value
        }
    private val isDefaultBrowserFlow
        = savedState.getStateFlow("Key.SettingsViewModel.IsDefaultBrowser", false)
    val isDefaultBrowserStateFlow get() = isDefaultBrowserFlow

    // Emits the ad-block profile ordinal. The starting value is read synchronously from the
    // manager, so collectors see the current profile right away.
    private val adBlockProfileFlow: StateFlow<Int>
        = adBlockManager.state.profileOrdinalFlow
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000),  adBlockManager.state.profileOrdinal)
    val adBlockProfileStateFlow get() = adBlockProfileFlow

    // Starts as null so the UI can tell "not loaded yet" apart from false. When no preference is
    // stored, the loaded value is true.
    private val searchSuggestionsFlow: StateFlow<Boolean?> =
        prefPropsRepo.loadBool(SearchSuggestionsManager.SHOW_SEARCH_SUGGESTIONS, true)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    val searchSuggestionsStateFlow get() = searchSuggestionsFlow

    private val webShieldOnFlow: StateFlow<Boolean>
        = webShieldManager.state.flow
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), webShieldManager.state.isOn)
    val webShieldOnStateFlow get() = webShieldOnFlow

    // Null until loaded. SE_ID_DEFAULT is used when no engine id is stored.
    private val seIdFlow: StateFlow<Long?> = prefPropsRepo
        .loadLong(PrefLiterals.SE_ID, PrefLiterals.SE_ID_DEFAULT)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    val seIdStateFlow get() = seIdFlow

    fun getSe(id: Long): SearchEngine? = zoneRepository.getSearchEngine(id)

    // Mirrors the browser VPN on/off state and starts from the manager's current value.
    private val browserVpnFlow = vpnManager.browserVpnManager.state.flow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), vpnManager.browserVpnManager.state.isOn)
    val browserVpnStateFlow get() = browserVpnFlow
    // Each call builds a new StateFlow with its own upstream collection, so calling it repeatedly
    // creates separate subscriptions. It starts as null until the stored value arrives.
    fun loadDwVpnOnStateFlow(): StateFlow<Boolean?> {
        return mimicVpnRepository.loadDwOn()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    }
    // Gives the UI clientVM's mutable flow directly, so anything emitted here also reaches other
    // collectors of that flow.
    val accountState: MutableSharedFlow<AccountState> get() = clientVM.state
    // This is null when clientVM has no stored account.
    val storedAccountState get() = clientVM.storedAccount?.state
    val proFlow get() = clientVM.proFlow
    val isMediaVaultAvailable get() = mediaVaultManager.available
    val isSecurityScanAvailable get() = securityScanManager.available
    val isAdBlockAvailable get() = adBlockManager.available
    val isWebShieldAvailable get() = webShieldManager.available
    val isDwVpnAvailable get() = vpnFeatureManager.deviceWideVpnManager.available
    val isBrowserVpnAvailable get() = vpnFeatureManager.browserVpnManager.available
    val isAppWidgetAvailable get() = appWidgetManager.available
    // Looks up the location by the repository's stored browser VPN location id on every read, so
    // the value is never cached here.
    val browserVpnLocation: Location? get() {
        return vpnCenterRepository.getLocation(vpnCenterRepository.browserVpnLocationId)
    }
    val dwVpnLocation: Location? get() {
        return mimicVpnRepository.getActiveLocation()
    }
    // Only shows a "coming soon" toast. No notification settings are opened.
    fun onNotifications(context: Context) {
        Toast.makeText(context, R.string.comingsoon, Toast.LENGTH_SHORT)
            .show()
    }

    // The value is stored as the string "true" or "false". The analytics event is recorded at
    // once, before the launched write finishes.
    fun setSearchSuggestionsOn(isOn: Boolean) {
        viewModelScope.launch {
            prefPropsRepository.set(SearchSuggestionsManager.SHOW_SEARCH_SUGGESTIONS, isOn.toString())
        }
        analyticsManager.recordInteraction(screen, "search_suggestions", if (isOn) "ON" else "OFF")
    }

    // Analytics is recorded first, and the state change then runs asynchronously in
    // viewModelScope.
    fun setWebShieldOn(isOn: Boolean) {
        analyticsManager.recordInteraction(screen, "web_shield", if(isOn) "ON" else "OFF")
        viewModelScope.launch { webShieldManager.state.setOn(isOn) }
    }

    fun update(
        whitelistedGlobally: Boolean,
        whitelistedLocally: Boolean,
        hostBlockedAdsCount: Int? = null,
        currentHost: String? = null
    ) {
        // Ad blocking counts as on when the profile ordinal is above OFF's. Example: when the
        // profile is above OFF and neither whitelist flag is set, hostAdBlockedOn becomes true.
        // When either flag is set, it becomes false.
        val adBlockOn = adBlockManager.state.profileOrdinal > AdBlockProfile.OFF.ordinal
        // Uses the supplied host, or the stored one when none is given; the new one is saved below
        showHostAdBlock = !StringUtils.isBlank(currentHost ?: this.currentHost) && adBlockOn
        hostAdBlockedOn = !whitelistedGlobally && !whitelistedLocally && adBlockOn
        // A null count keeps the stored count, so the two optional arguments can be updated
        // independently.
        hostBlockedAdsCount?.let { this.hostBlockedAdsCount = it }
        // A null host keeps the previous host, but a blank non-null host replaces it. After that,
        // showHostAdBlock turns false on the next call that has no host.
        currentHost?.let { this.currentHost = it }
    }

    // Restores defaults for the current zone. It resets a copy of the zone to its preset's
    // do-not-track and delete-tabs values. A coroutine then writes the default preferences, saves
    // the zone and resets the browser VPN, ad-block and web-shield states in that order. Meanwhile
    // the device-wide VPN, window masking and analytics are handled synchronously, so they can
    // finish before the coroutine does.
    fun resetMode(context: Context, activity: Activity) {
        zone?.let { zm ->
            val zoneCopy : ZoneModel = ZoneModel(zm)
            val preset = zoneCopy.preset
            zoneCopy.isDoNotTrack = preset.doNotTrack
            zoneCopy.isDeleteTabs = preset.deleteTabs
            viewModelScope.launch {
                // A LinkedHashMap keeps the insertion order of the entries passed to
                // setInTransaction.
                val prefValues: LinkedHashMap<String, Any?> = LinkedHashMap()
                // SE_ID_DEFAULT is the same fallback seIdFlow uses when no engine is stored.
                prefValues[PrefLiterals.SE_ID] = PrefLiterals.SE_ID_DEFAULT
                prefValues[PrefLiterals.DNS_ID] = PrefLiterals.DNS_ID_DEFAULT
                // The key is built from the preset id with Locale.US, so the number is formatted
                // the same way on every device. Its value is true only for SECURE_PRIVATE, which
                // matches the masking choice below.
                prefValues[String.format(Locale.US, PrefLiterals.ZONE_MASK_CONTENT_SWITCH, preset.id)] = preset == ZoneSecurityPreset.SECURE_PRIVATE
                prefValues[PrefLiterals.DOWNLOAD_WITHOUT_ASKING] = false
                prefValues[SearchSuggestionsManager.SHOW_SEARCH_SUGGESTIONS] = true
                prefValues[PrefLiterals.PM_SAVE_PASSWORDS] = PrefLiterals.PM_SAVE_PASSWORDS_DEFAULT
                prefValues["SHOW_STATS"] = true
                // The preferences are committed in one transaction before the zone update and the
                // feature toggles that follow in this coroutine.
                prefPropsRepository.setInTransaction(prefValues)
                zoneRepository.updateZone(zoneCopy)
                vpnFeatureManager.browserVpnManager.state.setOn(false)
                adBlockManager.state.setProfileOrdinal(AdBlockProfile.BALANCED.ordinal)
                webShieldManager.state.setOn(true)
            }
            // Turns off the device-wide VPN. The VPN is refreshed only when setVpnOn returns true.
            val shouldRefresh = MimicVpnService.setVpnOn(context, false)
            if(shouldRefresh) {
                MimicVpnService.refreshVpn(context, "vpnToggle")
            }
            // Window masking is turned on only for the SECURE_PRIVATE preset and off for every
            // other preset.
            ActivityUtils.toggleWindowMasking(activity, preset == ZoneSecurityPreset.SECURE_PRIVATE)
            analyticsManager.recordInteraction(screen, "restore_defaults")
        }
    }

}
