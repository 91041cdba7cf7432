/*
 * Backs the home screen by turning repository, preference and saved-state values into flows the UI
 * collects. Most repository flows are shared in viewModelScope with WhileSubscribed(5_000), so
 * upstream collection stops five seconds after the last collector leaves. Speed-dial layout runs
 * in three steps: setSpeedDialColumnCount(fragment) stores a column count from the screen width,
 * filterSpeedDials doubles it and drops sponsored dials under strict ad blocking, and
 * arrangeSpeedDials trims, reports impressions and reorders by score. strictAdBlock is set at
 * construction and then kept current by a collector started in init, and the same init registers
 * the scan listener that feeds the scan toast flag.
 */
package com.torbelix.android.fragments.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.torbelix.android.adblock.AdBlockManager
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.amp.tiles.data.repository.AmpRepository
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.IT
import com.torbelix.android.antitrack.AntiTrackManager
import com.torbelix.android.antitrack.data.repository.AntiTrackRepository
import com.torbelix.android.antitrack.util.Duration
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.feature.SearchSuggestionsManager
import com.torbelix.android.foreground.cards.CardConfigException
import com.torbelix.android.foreground.cards.PromoCardDeck
import com.torbelix.android.foreground.cards.SpeedDialCard
import com.torbelix.android.foreground.cards.StaticCardData
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.reward.repo.RewardsRepository
import com.torbelix.android.reward.repo.UnprocessedRewardEntity
import com.torbelix.android.securityscanner.SecurityScanManager
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.speeddial.main.data.repository.CardsRepository
import com.torbelix.android.sync.repo.SyncRepository
import com.torbelix.android.ui.R as AppResources
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.stream.Collectors
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take

/**
 * Hilt builds this through the injected constructor; the SavedStateHandle entries used below are
 * keyed by the companion's constants.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val cardsRepository: CardsRepository,
    private val rewardsRepo: RewardsRepository,
    private val prefPropsRepo: PrefPropsRepository,
    private val atRepo: AntiTrackRepository,
    private val syncRepo: SyncRepository,
    private val ampRepo: AmpRepository,
    private val adBlockManager: AdBlockManager,
    private val securityScanManager: SecurityScanManager,
    private val antiTrackManager: AntiTrackManager,
    private val analyticsManager: AnalyticsManager,
    private val clientVM: ClientVM,
) : ViewModel() {

    // Whether the ad block strict profile is active
    private var strictAdBlock = adBlockManager.state.profileOrdinal == AdBlockProfile.STRICT.ordinal

    /**
     * Held as Compose state, so a composable that reads getZoneModel during composition recomposes
     * when setZoneModelValue replaces it; it starts as null.
     */
    private val zoneModelState = mutableStateOf<ZoneModel?>(null)

    /**
     * Determines whether to focus on the address bar
     */
    private val focusAddressBarFlow = savedStateHandle.getStateFlow(KEY_FOCUS_ADDRESS_BAR, false)

    /**
     * Determines whether the scan toast should be shown
     */
    private val showScanToastFlow = combine(
        prefPropsRepo.loadBool(PREF_SHOW_SCAN_TOAST),
        savedStateHandle.getStateFlow(KEY_SCAN_INSTANCE_AVAILABLE, false)
    ) { show, scanInstanceAvailable ->
        securityScanManager.available && scanInstanceAvailable && show == true
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        false
    )

    /**
     * Unprocessed rewards flow
     */
    private val unprocessedRewardsFlow = rewardsRepo.loadUnprocessedRewards()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            null
        )

    /**
     * Default sync profile flow
     */
    private val defaultSyncProfileFlow = syncRepo.loadDefaultSyncProfile()
        .shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            1
        )

    /**
     * Determines whether there are new rewards to be shown
     */
    private val hasNewRewardFlow = rewardsRepo.loadHasNewReward()

    /**
     * Speed-dial cards flow
     */
    private val speedDialsFlow = cardsRepository.loadSpeedDials()
        .shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            1
        )

    /**
     * Search engine id flow
     */
    private val seIdFlow = prefPropsRepo.loadLong(PrefLiterals.SE_ID, PrefLiterals.SE_ID_DEFAULT)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            null
        )

    /**
     * Address bar (url, search, etc) flow
     */
    private val addressBarValueFlow = MutableStateFlow(TextFieldValue(""))
    /**
     * Upcast to StateFlow so collectors get the value without the MutableStateFlow setter; writes
     * go through setAddressBarInput and clearAddressBar.
     */
    private val addressBarValueStateFlow: StateFlow<TextFieldValue> = addressBarValueFlow

    /**
     * True is both the preference default and the initial value before the preference emits, so
     * suggestions count as shown until a stored false arrives.
     */
    private val showSearchSuggestionsFlow = prefPropsRepo.loadBool(
        SearchSuggestionsManager.SHOW_SEARCH_SUGGESTIONS,
        true
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        true
    )

    /**
     * Set speed-dial column count
     */
    fun setSpeedDialColumnCount(speedDialColumnCount: Int) {
        // Kept in SavedStateHandle so the count survives process recreation;
        // getSpeedDialColumnCount falls back to DEFAULT_COLUMN_COUNT until this has run.
        savedStateHandle[KEY_SPEED_DIAL_COLUMN_COUNT] = speedDialColumnCount
    }

    /**
     * Marks whether there's a scan instance available -- e.g active scan
     */
    internal fun setScanInstanceAvailable(scanInstanceAvailable: Boolean) {
        // This key feeds showScanToastFlow through its saved-state input; the listener in init
        // only ever passes true.
        savedStateHandle[KEY_SCAN_INSTANCE_AVAILABLE] = scanInstanceAvailable
    }

    fun setFocusAddressBar(focusAddressBar: Boolean) {
        // focusAddressBarFlow reads the same key, so this write also reaches its collectors.
        savedStateHandle[KEY_FOCUS_ADDRESS_BAR] = focusAddressBar
    }

    private fun setZoneModel(zoneModel: ZoneModel?) {
        zoneModelState.value = zoneModel
    }

    /**
     * Clears Text Field value
     */
    fun clearAddressBar() {
        // Resets text, selection and composition together, then drops focus, so one call leaves
        // the bar empty and unfocused.
        addressBarValueFlow.value = TextFieldValue("")
        setFocusAddressBar(false)
    }

    /**
     * Adds [text] to clipboard
     */
    fun copyToClipboard(view: View, label: String, text: String?) {
        // Null or blank text copies nothing and shows no toast; any Throwable raised inside is
        // caught, so the caller never sees a failure.
        try {
            val clipboard =
                view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (text != null && !text.isBlank()) {
                val clip = ClipData.newPlainText(label, text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    view.context, "$label copied to clipboard",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Throwable) {
            val errorMessage = { "error adding $label --> $text to clipboard" }
        }
    }

    /**
     * Proxy function
     */
    fun getSpeedDialColumnCount(): Int =
        savedStateHandle.get<Int>(KEY_SPEED_DIAL_COLUMN_COUNT) ?: DEFAULT_COLUMN_COUNT

    /**
     * Proxy function
     */
    fun getFocusAddressBar(): Boolean = savedStateHandle.get<Boolean>(KEY_FOCUS_ADDRESS_BAR) ?: false

    /**
     * Proxy function
     */
    private fun getScanInstanceAvailable(): Boolean =
        savedStateHandle.get<Boolean>(KEY_SCAN_INSTANCE_AVAILABLE) == true

    /**
     * Set speed-dial column count from the screen width
     */
    fun setSpeedDialColumnCount(fragment: MainContentFragment) {
        // requireActivity throws when the fragment is not attached, so call this only while it is.
        val displayMetrics = fragment.requireActivity().resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val dialWidth = fragment.requireActivity().resources
            .getDimensionPixelSize(AppResources.dimen.speed_dial_width)
        val paddingHorizontal = fragment.requireActivity().resources
            .getDimensionPixelSize(AppResources.dimen.speed_dial_padding)
        val width = dialWidth + (2 * paddingHorizontal)
        // Each dial needs its width plus padding on both sides; e.g. a 1080 px screen with 300 px
        // dials and 20 px padding gives 1080 / 340 = 3 columns, with integer division dropping the
        // rest. A screen narrower than one dial gives 0.
        val columnCount = screenWidth / width
        setSpeedDialColumnCount(columnCount)
    }

    /**
     * Creates and returns the arranged list of [SpeedDial]
     */
    fun arrangeSpeedDials(columnCount: Int, speedDialsList: List<SpeedDial?>?): Pair<List<SpeedDial?>, Int> {
        // pick number of speed-dial cards based on speed-dial column count
        val targetSpeedDialSize = columnCount - 1

        // Initialize list of speed-dial cards
        val speedDialsTemp = mutableListOf<SpeedDial?>()
        // Holds score-carrying wrappers so the dials can be sorted with CARD_COMPARATOR and then
        // unwrapped.
        val speedDials = mutableListOf<StaticCardData>()
        // A null input leaves the working list empty, so the result is an empty list with a count
        // of 0.
        speedDialsList?.let {
            speedDialsTemp.clear()
            speedDialsTemp.addAll(it)
        }

        // Get boundaries
        val startIndex = 0
        val count = speedDialsTemp.size
        // endIndex is min(columnCount - 1, size); e.g. filterSpeedDials passes 3 * 2 = 6, so with
        // 8 dials the first 5 are kept and with 3 dials all 3. A columnCount of 0 gives -1, an
        // empty range and a returned count of -1.
        val endIndex = if (targetSpeedDialSize < count) targetSpeedDialSize else count

        // Report impressions for sponsored speed-dials
        for (i in startIndex until endIndex) {
            // Impressions fire only for sponsored dials inside the kept range, and do so on every
            // call, so each rearrangement reports them again.
            val item = speedDialsTemp[i]
            if (item?.isSponsored() == true) {
                // Log event to source
                speedDialsTemp[i]?.let { speedDial -> ampRepo.fireImpressionUrl(speedDial) }
            }
        }

        // Start filling speed-dial list
        for (i in startIndex until endIndex) {
            val item = speedDialsTemp[i]
            // Nulls in range are skipped. Sponsored dials score SD_SCORE_BASE - i (2000, 1999,
            // ...) and organic ones i + SD_SCORE_MAX (5000, 5001, ...), so the two groups never
            // mix, and scores fall with index for sponsored dials but rise for organic ones; e.g.
            // organic at 0 and sponsored at 1 score 5000 and 1999. The comparator decides which
            // group leads.
            item?.let { card ->
                val staticCard = SpeedDialCard(card.id, StaticCardData.CARD_SD,
                    if (card.isSponsored()) SD_SCORE_BASE - i else i + SD_SCORE_MAX)
                staticCard.speedDial = card
                speedDials.add(staticCard)
            }
        }

        // Sort dials by score
        speedDials.sortWith(HomeFragment.CARD_COMPARATOR)

        // Update list and send it over
        speedDialsTemp.clear()
        // Refills the same working list from the sorted wrappers, which drops everything past
        // endIndex that was never wrapped.
        speedDials.forEach { speedDialsTemp.add(it.speedDial) }

        // The count is endIndex, not the result size, so it still counts null slots that were
        // skipped.
        return Pair(speedDialsTemp, endIndex)
    }

    /**
     * Filters out the [SpeedDial] list and returns both the filtered list,
     * and the count after arranging them, so it can be figured out where to place the ad
     */
    fun filterSpeedDials(speedDialsList: List<SpeedDial>?): Pair<List<SpeedDial?>, Int> {
        // strictAdBlock is read at call time, so the choice follows the last profile seen by the
        // init collector. Both branches pass twice the column count, i.e. two rows less one slot.
        // The strict branch requires a non-null list, while the other returns an empty result for
        // null.
        return if (strictAdBlock) {
            // Filter list
            // Ad block is on -- drop the sponsored speed dials and keep the organic ones

            // Return filtered list and the count, so we know where to place the ad-tile
            arrangeSpeedDials(
                getSpeedDialColumnCount() * 2,
                speedDialsList!!.stream().filter { !it.isSponsored() }.collect(Collectors.toList()).filterNotNull())
        } else {
            // Ad block is off -- no need to filter
            // Return filtered list and the count, so we know where to place the ad-tile
            arrangeSpeedDials(getSpeedDialColumnCount() * 2, speedDialsList)
        }
    }

    /**
     * Any exception from populate or load yields a freshly constructed deck on which neither step
     * is run, so callers never see the failure.
     */
    fun getPromoCards(): PromoCardDeck = try {
        PromoCardDeck()
            .populate()
            .load()
    } catch (e: CardConfigException) {
        val errorMessage = { e.message }
        PromoCardDeck()
    } catch (e: Exception) {
        val errorMessage = { e.message }
        PromoCardDeck()
    }

    /**
     * Hides the scan toast
     */
    fun hideScanToast() = viewModelScope.launch {
        // Once the preference emits false, showScanToastFlow can only emit false, whatever the
        // scan flag holds.
        prefPropsRepo.set(PREF_SHOW_SCAN_TOAST, false)
    }

    /**
     * Stores the address bar focus and records an [IT.BROWSER_SEARCHBAR] event
     * when the address bar is focused.
     */
    fun onAddressBarFocusChanged(hasFocus: Boolean) {
        setFocusAddressBar(hasFocus)

        // The handle now holds hasFocus, so the event is recorded each time focus is gained and
        // never on loss.
        if (getFocusAddressBar()) {
            analyticsManager.record(IT.BROWSER_SEARCHBAR)
        }
    }

    /**
     * Suspends until the repository finishes, so callers must run it in a coroutine.
     */
    suspend fun processReward(unprocessed: UnprocessedRewardEntity) {
        rewardsRepo.processReward(unprocessed)
    }

    /**
     * Removes the [SpeedDial], through the AMP repository when it is sponsored
     */
    fun removeSpeedDial(speedDial: SpeedDial) {
        // take(1) ends each collection after the first emission, so the job launched in
        // viewModelScope stops instead of listening on.
        if (speedDial.isSponsored())
            ampRepo.removeAmp(speedDial).take(1).launchIn(viewModelScope)
        else
            cardsRepository.removeSpeedDial(speedDial).take(1).launchIn(viewModelScope)
    }

    /**
     * Returns the cached speed-dial cards
     */
    fun getCachedSpeedDials(): List<SpeedDial> = cardsRepository.getSpeedDials()

    /**
     * Updates the address bar value
     */
    fun setAddressBarInput(input: TextFieldValue) {
        // Stores the whole TextFieldValue, cursor and selection included, so collectors get these
        // back as well as the text.
        addressBarValueFlow.value = input
    }

    /**
     * Speech Recognition
     */
    fun isSpeechRecognitionSupported(context: Context): Boolean {
        // A null package manager and no activity handling ACTION_RECOGNIZE_SPEECH both give false.
        val packageManager: PackageManager? = context.packageManager
        return packageManager?.queryIntentActivities(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
            0
        )?.isNotEmpty() == true
    }

    /* *********************************************************************************************
     *                                         PROXIES & VM-COMPOSE                                |
     **********************************************************************************************/
    fun getShowScanToastStateFlow() = showScanToastFlow
    /**
     * Returned as the repository gives it, without shareIn or stateIn, unlike its neighbours.
     */
    fun getHasNewRewards() = hasNewRewardFlow
    fun getSpeedDialsSharedFlow() = speedDialsFlow
    fun getUnprocessedRewardsStateFlow() = unprocessedRewardsFlow
    fun getSeIdStateFlow() = seIdFlow
    fun getFocusAddressBarStateFlow() = focusAddressBarFlow
    fun getAddressBarValueStateFlow() = addressBarValueStateFlow
    fun getDefaultSyncProfileFlow() = defaultSyncProfileFlow
    fun getProFlow() = clientVM.proFlow
    fun getShowSearchSuggestionsStateFlow() = showSearchSuggestionsFlow
    /**
     * Reads the Compose state, so a call during composition subscribes to later changes.
     */
    fun getZoneModel() = zoneModelState.value
    fun setZoneModelValue(zoneModel: ZoneModel?) {
        setZoneModel(zoneModel)
    }

    /**
     * Null when clientVM holds no stored account.
     */
    fun getStoredAccountState() = clientVM.storedAccount?.state
    fun getAtAvailable() = antiTrackManager.available
    fun getAllTimeAntiTrackStatistics() = atRepo.getAntiTrackStatistics(Duration.ALL_TIME)
    fun getAllTimeAntiFingerprintStatistics() = atRepo.getAntiFingerprintStatistics(Duration.ALL_TIME)
    fun getAccountShareFlow() = clientVM.state
    /* ********************************************************************************************/

    init {
        // ProcessLifecycleOwner follows the whole app, so the collection below pauses only when
        // the app as a whole leaves the started state, not when this screen alone goes away.
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        viewModelScope.launch {
            // Observe ad block status while the process is started
            val profileOrdinalFlow = adBlockManager.state.profileOrdinalFlow
            // This collection runs in viewModelScope and follows the process lifecycle.
            launch {
                // repeatOnLifecycle cancels the block when the process drops below STARTED and
                // restarts it on return, so strictAdBlock can lag while the app is in the
                // background; the whole job ends when viewModelScope is cleared.
                processLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    profileOrdinalFlow.cancellable().collect {
                        // Overwrites the value set at construction; filterSpeedDials picks it up
                        // on its next call.
                        strictAdBlock = (it == AdBlockProfile.STRICT.ordinal)
                    }
                }
            }

            // The inner launch does not block this line, so the listener registers straight away;
            // any non-null model sets the scan flag to true, and null models are ignored.
            securityScanManager.registerOngoingScanListener(viewModelScope) { model ->
                model?.let { setScanInstanceAvailable(true) }
            }
        }
    }

    /**
     * The KEY_ strings name SavedStateHandle entries and PREF_SHOW_SCAN_TOAST names a preference,
     * so renaming any of them loses what was stored under the old name.
     */
    companion object {
        private const val KEY_SPEED_DIAL_COLUMN_COUNT = "Key.HomeViewModel.Speed.Dial.Column.Count"
        private const val KEY_FOCUS_ADDRESS_BAR = "Key.Home.Focus.Address.Bar"
        private const val KEY_SCAN_INSTANCE_AVAILABLE = "Key.HomeViewModel.Scan.Instance.Available"
        private const val PREF_SHOW_SCAN_TOAST = "Key.Show.Scan.Toast"
        /**
         * Used until setSpeedDialColumnCount has stored a value.
         */
        private const val DEFAULT_COLUMN_COUNT = 3
        /**
         * Sponsored scores top out at 2000 and organic ones start at 5000, so the two bands stay
         * apart for every index.
         */
        private const val SD_SCORE_BASE = 2000
        private const val SD_SCORE_MAX = 5000
    }
}
