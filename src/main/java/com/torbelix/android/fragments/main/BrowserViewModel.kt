/*
 * Holds the browser screen's UI state and hands it to the UI as observable flows, with small
 * setters for the UI to call. Most flags and indicators live in the SavedStateHandle, so they
 * survive process recreation. Each of these is a property whose getter falls back to a default,
 * paired with a StateFlow on the same key, so assigning the property also emits to collectors.
 * Dialogs, sheets, helpers, the snackbar and address-bar text are held only in memory. Repository
 * and preference flows are turned into StateFlows that stay active for five seconds after the last
 * subscriber leaves.
 */
package com.torbelix.android.fragments.main

import android.content.Context
import android.content.Intent
import android.net.http.SslCertificate
import android.speech.RecognizerIntent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.EventType
import com.torbelix.android.components.addressbar.SecurityIndicatorState
import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.components.browser.BrowserSnackBarInfo
import com.torbelix.android.components.browser.dialogs.BrowserDialogInfo
import com.torbelix.android.components.browser.dialogs.DownloadToHelper
import com.torbelix.android.components.browser.passwormanager.PmBrowserHelper
import com.torbelix.android.feature.SearchSuggestionsManager
import com.torbelix.android.logic.browser.ShownStatus
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.main.models.TabModel
import com.torbelix.android.repo.main.repository.ZoneRepository
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.reward.repo.RewardsRepository
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.speeddial.main.data.repository.CardsRepository
import com.torbelix.android.vault.MediaVaultManager
import com.torbelix.android.vault.videodownloader.VideoDownloaderState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform

/**
 * Hilt builds this view model and supplies the SavedStateHandle and repositories. Properties are
 * initialised top to bottom, so any value read during construction must be declared above the
 * point where it is read.
 */
@HiltViewModel
class BrowserViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    prefPropsRepo: PrefPropsRepository,
    rewardsRepository: RewardsRepository,
    zoneRepository: ZoneRepository,
    cardsRepository: CardsRepository,
    analyticsManager: AnalyticsManager,
    mediaVaultManager: MediaVaultManager
) : ViewModel() {

    /**
     * The constructor parameters are kept as private fields so the methods below can reach them.
     * zoneRepository is also used directly during construction to seed isDesktopUAStateFlow.
     */
    private val rewardsRepo: RewardsRepository = rewardsRepository
    private val zoneRepo: ZoneRepository = zoneRepository
    private val cardsRepo: CardsRepository = cardsRepository
    private val analyticsManager: AnalyticsManager = analyticsManager
    private val mediaVaultManager: MediaVaultManager = mediaVaultManager

    /**
     * Compose snapshot state, not saved state, so the zone model is lost when the process is
     * recreated. Reading it through zoneModel inside a composable causes recomposition when it
     * changes.
     */
    private val zoneModelState = mutableStateOf<ZoneModel?>(null)

    /**
     * Live address-bar text, including its selection, held only in memory. The plain string that
     * must survive recreation is stored separately in addressBarCachedValue.
     */
    private val addressBarValueState = MutableStateFlow(TextFieldValue(""))
    val addressBarValueStateFlow: StateFlow<TextFieldValue> = addressBarValueState

    /**
     * A null value means no browser dialog is currently shown. The same convention applies to the
     * sheet, helper and snackbar flows below.
     */
    private val browserDialogInfoState = MutableStateFlow<BrowserDialogInfo?>(null)
    val browserDialogInfoStateFlow: StateFlow<BrowserDialogInfo?> = browserDialogInfoState

    private val browserSheetTypeState = MutableStateFlow<BottomSheetType?>(null)
    val browserSheetTypeStateFlow: StateFlow<BottomSheetType?> = browserSheetTypeState

    private val pmHelperState = MutableStateFlow<PmBrowserHelper?>(null)
    val pmHelperStateFlow: StateFlow<PmBrowserHelper?> = pmHelperState

    private val downloadToDialogHelperState = MutableStateFlow<DownloadToHelper?>(null)
    val downloadToDialogHelperStateFlow: StateFlow<DownloadToHelper?> = downloadToDialogHelperState

    private val snackBarInfoState = MutableStateFlow<BrowserSnackBarInfo?>(null)
    val snackBarInfoStateFlow: StateFlow<BrowserSnackBarInfo?> = snackBarInfoState

    /**
     * A plain field rather than a flow, so changes are not pushed to observers. Readers must fetch
     * it again after setSecurityCertificateChainValue is called.
     */
    var securityCertificateChain: Array<SslCertificate>? = null
        private set

    /**
     * In-memory flag that setNetworkStatus sets to true only for ShownStatus.LOCATIONDOWN. It is
     * combined with the saved message into networkStatusStateFlow.
     */
    private val networkDownState = MutableStateFlow(false)

    /**
     * Network status bar message
     */
    private var networkStatusBarMessage: String?
        get() = savedStateHandle[KEY_NETWORK_STATUS_BAR_MESSAGE]
        set(value) {
            // Writing through the handle also emits on networkStatusBarMessageStateFlow, because
            // that flow is bound to the same key.
            savedStateHandle[KEY_NETWORK_STATUS_BAR_MESSAGE] = value
        }
    /**
     * Emits null until a message is saved. A null message still reaches the combined network
     * status pair.
     */
    private val networkStatusBarMessageStateFlow = savedStateHandle.getStateFlow(KEY_NETWORK_STATUS_BAR_MESSAGE, null as String?)

    /**
     * Focus address bar
     */
    var focusAddressBar: Boolean
        get() = savedStateHandle[KEY_FOCUS_ADDRESS_BAR] ?: false
        set(value) {
            savedStateHandle[KEY_FOCUS_ADDRESS_BAR] = value
        }
    /**
     * Bound to the same key as showAtCard, so assigning that property updates this flow.
     */
    val showAtCardStateFlow = savedStateHandle.getStateFlow(KEY_SHOW_AT_CARD, false)

    /**
     * Show at card
     */
    var showAtCard: Boolean
        get() = savedStateHandle[KEY_SHOW_AT_CARD] ?: false
        set(value) {
            savedStateHandle[KEY_SHOW_AT_CARD] = value
        }
    /**
     * Bound to the same key as focusAddressBar, which onAddressBarFocusChanged and clearAddressBar
     * write.
     */
    val focusAddressBarStateFlow = savedStateHandle.getStateFlow(KEY_FOCUS_ADDRESS_BAR, false)

    /**
     * Tab ID
     */
    var tabId: Long
        get() = savedStateHandle[KEY_TAB_ID] ?: 0L
        set(value) {
            // Returns 0L when no tab id has been saved yet. Its value is read once during
            // construction to pick the initial desktop user-agent flag.
            savedStateHandle[KEY_TAB_ID] = value
        }


    /**
     * Desktop UA/Mobile UA
     */
    var isDesktopUA: Boolean?
        get() = savedStateHandle[KEY_IS_DESKTOP_UA]
        set(value) {
            // Unlike the other getters, this one returns null when the key was never written,
            // rather than a default.
            savedStateHandle[KEY_IS_DESKTOP_UA] = value
        }
    /**
     * The repository value is only the fallback used when the key is absent; `== true` turns a
     * null result into false. It is computed once, with the tabId present at construction (0L if
     * none was saved), so setting tabId later does not recompute it.
     */
    val isDesktopUAStateFlow = savedStateHandle.getStateFlow(KEY_IS_DESKTOP_UA, (zoneRepository.getTabDesktopUserAgent(tabId) == true))

    /**
     *  Security Indicator State
     */
    var securityIndicatorState: Int
        get() = savedStateHandle[KEY_SECURITY_INDICATOR_STATE]  ?: SecurityIndicatorState.UNKNOWN.ordinal
        set(value) {
            // The state is stored as an enum ordinal Int. Reordering the SecurityIndicatorState
            // constants would change what a saved number means, and UNKNOWN's ordinal is the
            // fallback.
            savedStateHandle[KEY_SECURITY_INDICATOR_STATE] = value
        }
    val securityIndicatorStateFlow = savedStateHandle.getStateFlow(KEY_SECURITY_INDICATOR_STATE, SecurityIndicatorState.UNKNOWN.ordinal)

    /**
     *  Download Indicator State
     */
    var downloadIndicatorState: Int
        get() = savedStateHandle[KEY_DOWNLOAD_INDICATOR_STATE]  ?: VideoDownloaderState.NOT_AVAILABLE.ordinal
        set(value) {
            // Same ordinal scheme as the security indicator, with
            // VideoDownloaderState.NOT_AVAILABLE's ordinal as the fallback.
            savedStateHandle[KEY_DOWNLOAD_INDICATOR_STATE] = value
        }
    val downloadIndicatorStateFlow = savedStateHandle.getStateFlow(KEY_DOWNLOAD_INDICATOR_STATE, VideoDownloaderState.NOT_AVAILABLE.ordinal)

    /**
     * Can Navigate Forward
     */
    val canNavigateForwardStateFlow = savedStateHandle.getStateFlow(KEY_CAN_NAVIGATE_FORWARD, false)

    /**
     * Can Navigate Forward
     */
    var canNavigateForward: Boolean
        get() = savedStateHandle[KEY_CAN_NAVIGATE_FORWARD]  ?: false
        set(value) {
            // Bound to the same key as canNavigateForwardStateFlow, which is declared above it.
            savedStateHandle[KEY_CAN_NAVIGATE_FORWARD] = value
        }

    /**
     * Show find in page
     */
    var showFindInPage: Boolean
        get() = savedStateHandle[KEY_SHOW_FIND_IN_PAGE]  ?: false
        set(value) {
            // Writing here updates showFindInPageStateFlow through the shared key.
            savedStateHandle[KEY_SHOW_FIND_IN_PAGE] = value
        }
    val showFindInPageStateFlow = savedStateHandle.getStateFlow(KEY_SHOW_FIND_IN_PAGE, false)

    /**
     * Show PM sheet
     */
    var showPmSheet: Boolean
        get() = savedStateHandle[KEY_SHOW_PM_SHEET]  ?: false
        set(value) {
            // Written to true by displayPmHelper; showPmSheetStateFlow follows it through the
            // shared key.
            savedStateHandle[KEY_SHOW_PM_SHEET] = value
        }
    val showPmSheetStateFlow = savedStateHandle.getStateFlow(KEY_SHOW_PM_SHEET, false)

    /**
     * Web loading progress
     */
    var webLoadingProgress: Int
        get() = savedStateHandle[KEY_WEB_LOADING_PROGRESS]  ?: 0
        set(value) {
            // Defaults to 0 when nothing has been saved.
            savedStateHandle[KEY_WEB_LOADING_PROGRESS] = value
        }
    val webLoadingProgressStateFlow = savedStateHandle.getStateFlow(KEY_WEB_LOADING_PROGRESS, 0)

    /**
     * Full screen mode
     */
    var fullScreenMode: Boolean
        get() = savedStateHandle[KEY_FULL_SCREEN_MODE]  ?: false
        set(value) {
            // Writing here updates fullScreenModeStateFlow through the shared key.
            savedStateHandle[KEY_FULL_SCREEN_MODE] = value
        }
    val fullScreenModeStateFlow = savedStateHandle.getStateFlow(KEY_FULL_SCREEN_MODE, false)

    /**
     * Show address bar
     */
    var addressBarDisplayed: Boolean
        get() = savedStateHandle[KEY_ADDRESS_BAR_DISPLAYED]  ?: false
        set(value) {
            savedStateHandle[KEY_ADDRESS_BAR_DISPLAYED] = value
        }
    /**
     * Collectors see true until the key is first written, while the addressBarDisplayed getter
     * reads false in that same case.
     */
    val addressBarDisplayedStateFlow = savedStateHandle.getStateFlow(KEY_ADDRESS_BAR_DISPLAYED, true)

    /**
     * Show search suggestions
     */
    val showSearchSuggestionsStateFlow = prefPropsRepo.loadBool(SearchSuggestionsManager.SHOW_SEARCH_SUGGESTIONS, true)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // Stays active for 5 sec after last subscriber
            initialValue = true
        )

    /**
     * Searches engine id
     */
    val seIdStateFlow = prefPropsRepo
        .loadLong(PrefLiterals.SE_ID, PrefLiterals.SE_ID_DEFAULT)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // Stays active for 5 sec after last subscriber
            initialValue = 3L
        )

    /**
     * Network status Flow
     */
    val networkStatusStateFlow: StateFlow<Pair<Boolean, String?>?> = networkDownState.combine(networkStatusBarMessageStateFlow) { isDown, message ->
        Pair(isDown, message)
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = null)

    /**
     * Check for the new reward
     */
    val hasReward = rewardsRepo.loadHasNewReward()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // Stays active for 5 sec after last subscriber
            initialValue = false
        )

    /**
     * Media Vault feature available
     */
    val mediaVaultAvailable: Boolean
        get() = mediaVaultManager.available

    /**
     * Add a new speed dial
     */
    fun addShortcut(tab: TabModel): StateFlow<SpeedDial?> =
        cardsRepo.insertSpeedDial(
            tab.url,
            tab.title,
            null,
            tab.faviconId,
            null
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // Stays active for 5 sec after last subscriber
            initialValue = null
        )

    fun setupSnackBarInfo(value: BrowserSnackBarInfo?) {
        // Passing null clears the snackbar.
        snackBarInfoState.value = value
    }

    /**
     * Clear the address bar focus
     */
    fun clearAddressBar() {
        // Only lowers the focus flag; the address-bar text and the cached input are left
        // unchanged.
        focusAddressBar = false
    }
    /**
     * Flow that check if tab is bookmarked
     */
    fun loadTabBookmarkedStateFlow(tabId: Long): StateFlow<Boolean> =
        zoneRepo.loadBookmarkId(tabId).filterNotNull().transform {
            // filterNotNull drops null ids. Any id above zero maps to true (for example 12 gives
            // true, 0 gives false), and the flow holds false until the first non-null id arrives.
            // Each call builds a new StateFlow.
            emit(it > 0)
        } .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // Stays active for 5 sec after last subscriber
            initialValue = false
        )

    /**
     * Display PM helper
     */
    fun displayPmHelper(value: PmBrowserHelper) {
        // The helper is stored before the sheet flag is raised, so a collector reacting to
        // showPmSheet already finds it. The helper is held only in memory, while the flag is saved
        // state.
        pmHelperState.value = value
        showPmSheet = true
    }

    /**
     * Address Bar focus changed
     */
    fun onAddressBarFocusChanged(hasFocus: Boolean) {
        // The saved focus flag is updated first, and the check below reads it back from the
        // handle.
        focusAddressBar = hasFocus
        if (focusAddressBar) {
            // Recorded each time focus is gained, never when it is lost.
            analyticsManager.record(EventType.BROWSER_SEARCHBAR)
        }
    }

    /**
     * Cache address bar value
     */
    fun setAddressBarCachedInput(input: String) {
        // The only path to the private setter of addressBarCachedValue.
        addressBarCachedValue = input
    }

    /**
     * Set address bar input
     */
    fun setAddressBarInput(input: TextFieldValue) {
        // Replaces the whole TextFieldValue, so the caller's selection and composition are kept as
        // given.
        addressBarValueState.value = input
    }

    /**
     * Get Saved Address Bar input
     */
    var addressBarCachedValue: String
        get() = savedStateHandle[KEY_ADDRESS_BAR_CACHED_VALUE] ?: ""
        /**
         * Private, so outside code must go through setAddressBarCachedInput. The getter returns an
         * empty string when nothing was cached.
         */
        private set(value) {
            savedStateHandle[KEY_ADDRESS_BAR_CACHED_VALUE] = value
        }

    /**
     * Set network status
     */
    fun setNetworkStatus(context: Context, shownStatus: ShownStatus, vararg args: String = emptyArray()) {
        // Every status other than LOCATIONDOWN marks the network as up.
        networkDownState.value = (shownStatus == ShownStatus.LOCATIONDOWN)
        networkStatusBarMessage =
            try {
                // The args are spread into the resource's format arguments.
                context.getString(shownStatus.textResource, *args)
            } catch (e: Exception) {
                // Any exception, such as a missing resource or a format mismatch, leaves the saved
                // message null instead of propagating.
                null
            }
    }

    /**
     * Set the security certificate chain value
     */
    fun setSecurityCertificateChainValue(value: Array<android.net.http.SslCertificate>?) {
        // Replaces the whole chain; passing null clears it.
        securityCertificateChain = value
    }

    /**
     * Set the zone model value
     */
    fun setZoneModelValue(zoneModel: ZoneModel?) {
        // Writes through the private setter into Compose state.
        this.zoneModel = zoneModel
    }

    /**
     * Setup the browser dialog
     */
    fun setupBrowserDialog(value: BrowserDialogInfo?) {
        browserDialogInfoState.value = value
    }

    /**
     * Setup the browser sheet type
     */
    fun setupBrowserSheetType(value: BottomSheetType?) {
        browserSheetTypeState.value = value
    }

    /**
     * Setup download to
     */
    fun setupDownloadToDialogHelper(value: DownloadToHelper?) {
        downloadToDialogHelperState.value = value
    }

    /**
     * Whether any activity can handle a speech recognition request
     */
    fun isSpeechRecognitionSupported(context: Context): Boolean =
        context.packageManager?.let {
            // queryIntentActivities is asked with flags 0 which activities can resolve the speech
            // intent. An empty result, or a null packageManager, yields false.
            val searchIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            val queryIntentActivities = it.queryIntentActivities(searchIntent, 0)
            queryIntentActivities.isNotEmpty()
        } ?: false

    /**
     * Save zone model state
     */
    var zoneModel: ZoneModel?
        get() = zoneModelState.value
        /**
         * Private, so the zone model can change only through setZoneModelValue.
         */
        private set(value) {
            zoneModelState.value = value
        }

    /**
     * Keys for the SavedStateHandle entries. Each key ties a property's getter and setter to its
     * StateFlow, so two entries sharing a string would overwrite each other.
     */
    companion object {
        private const val KEY_NETWORK_STATUS_BAR_MESSAGE = "Key.TentaWeb.Network.Status.Bar.Message"
        private const val KEY_SHOW_AT_CARD = "Key.TentaWeb.Show.At.Card"
        private const val KEY_FOCUS_ADDRESS_BAR = "Key.TentaWeb.Focus.Address.Bar"
        private const val KEY_IS_DESKTOP_UA = "Key.TentaWeb.Is.Desktop.Ua"
        private const val KEY_SECURITY_INDICATOR_STATE = "Key.TentaWeb.Security.Indicator.State"
        private const val KEY_DOWNLOAD_INDICATOR_STATE = "Key.TentaWeb.Download.Indicator.State"
        private const val KEY_CAN_NAVIGATE_FORWARD = "Key.TentaWeb.Can.Navigate.Forward"
        private const val KEY_SHOW_FIND_IN_PAGE = "Key.TentaWebShow.Find.In.Page"
        private const val KEY_WEB_LOADING_PROGRESS = "Key.TentaWeb.Web.Loading.Progress"
        private const val KEY_FULL_SCREEN_MODE = "Key.TentaWeb.Full.Screen.Mode"
        private const val KEY_ADDRESS_BAR_DISPLAYED = "Key.TentaWeb.Address.Bar.Displayed"
        private const val KEY_SHOW_PM_SHEET = "Key.TentaWeb.Show.Pm.Sheet"
        private const val KEY_TAB_ID = "Key.TentaWeb.Tab.Id"
        private const val KEY_ADDRESS_BAR_CACHED_VALUE = "Key.TentaWeb.Suggestion.Address.Bar.Cached.Value"
    }

}
