package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Handles the logic of the advanced settings screen.
 */
@HiltViewModel
class AdvancedSettingsViewModel @Inject constructor(
        private val prefPropsRepo: PrefPropsRepository,
        private val analyticsManager: AnalyticsManager,
        private val metaFsManager: MetaFsManager) : ViewModel() {

    /** Emits the value of the automatic downloads setting. */
    val downloadWithoutAskingStateFlow: StateFlow<Boolean?> =
            prefPropsRepo.loadBool(PrefLiterals.DOWNLOAD_WITHOUT_ASKING, false)
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)


    /** Builds a string key for a preference per zone id. */
    fun getKey(prefKey: String, zoneId: Long? = null): String = String.format(
            Locale.US, prefKey, zoneId
    )

    /** Emits the selected DNS id. */
    val dnsIdStateFlow: StateFlow<Long> =
            prefPropsRepo.loadLong(PrefLiterals.DNS_ID, 6L).filterNotNull()
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 6L)

    /**
     * Builds a StateFlow of the prevent screenshots preference for [zoneId]; it starts as
     * enabled only for zone 2.
     */
    fun loadPreventScreenshotStateFlow(zoneId: Long): StateFlow<Boolean> =
            prefPropsRepo.loadBool(getKey(PrefLiterals.ZONE_MASK_CONTENT_SWITCH, zoneId))
                    .filterNotNull().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L),
                            zoneId == 2L)

    /**
     * Clears cookies and DOM storage of zones 1 and 2.
     */
    fun nukeCookiesAndData() {
        // Only zones 1 and 2 are cleared here. Any other zone id is left alone.
        metaFsManager.cookieHelper.nukeZone(1L)
        metaFsManager.cookieHelper.nukeZone(2L)
        // domStorageHelper is nullable. When it is null, DOM storage is skipped without an error,
        // while cookies are still cleared above.
        metaFsManager.domStorageHelper?.clearForZone(1L)
        metaFsManager.domStorageHelper?.clearForZone(2L)
        // The interaction is logged after the clearing calls, with no value argument.
        analyticsManager.recordInteraction(TrackedScreen.AdvancedSettings, "clear_cookies", null)
    }

    /**
     * Updates prefs value on onDownloadWithoutAsking change
     */
    fun onDownloadWithoutAsking(enabled: Boolean) {
        // The interaction is logged before the preference is written, so it is recorded even if
        // the write does not finish.
        analyticsManager.recordInteraction(TrackedScreen.AdvancedSettings, "automatic_download",
                if (enabled) "ON" else "OFF")
        // The write runs in viewModelScope, so this call returns before it lands, and it is
        // cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            prefPropsRepo.set(PrefLiterals.DOWNLOAD_WITHOUT_ASKING, enabled)
        }
    }

}
