/*
 * Builds the browser home screen in Jetpack Compose by wiring several view models to the UI
 * sections and passing user actions out through callback parameters. Flows from the home,
 * statistics and main-content view models are collected as Compose state, so a change in any of
 * them recomposes the screen. Whether the address bar is focused is the central flag: it hides the
 * bottom bar and is passed to every list section so each can react to typing. The scrolling list
 * shows, in order, the tab header, a sticky address bar, an optional anti-tracking card, speed
 * dials, promo cards and autocomplete results. When the screen leaves composition, a disposal hook
 * resets the active preset.
 */
package com.torbelix.android.composables.home

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import com.torbelix.android.components.addressbar.AmpTilesViewModel
import com.torbelix.android.components.notifiable.NotifiableViewModel
import com.torbelix.android.composables.cm.CmCard
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.MainContentBottomSheet
import com.torbelix.android.composables.commons.addressbar.AddressBar
import com.torbelix.android.composables.commons.autocomplete.autoCompleteList
import com.torbelix.android.composables.commons.bottombar.BottomBar
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.foreground.cards.PromoCard
import com.torbelix.android.foreground.cards.StaticCardData
import com.torbelix.android.fragments.main.AccountBadgeMediator
import com.torbelix.android.fragments.main.HomeViewModel
import com.torbelix.android.fragments.main.MainContentFragment
import com.torbelix.android.fragments.main.ModeAwareViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.privacystatistics.PrivacyStatisticsViewModel
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware

//region ======================================================== Home Screen
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeScreen(
    fragment: MainContentFragment,
    modeAwareViewModel: ModeAwareViewModel = viewModel(),
    homeViewModel: HomeViewModel = viewModel(),
    zoneViewModel: ZoneViewModel = viewModel(),
    notifiableViewModel: NotifiableViewModel = viewModel(),
    ampTilesViewModel: AmpTilesViewModel = viewModel(),
    statisticsViewModel: PrivacyStatisticsViewModel = viewModel(),
    mainContentViewModel: MainContentViewModel = viewModel(),
    onAccountBtn: () -> Unit,
    onUpgradeBtn: () -> Unit,
    onConfigureStats: () -> Unit,
    onSearch: (String, String) -> Unit,
    onAddressBarScanQr: () -> Unit,
    onAddressBarMicrophone: () -> Unit,
    clearAddressBarFocus: () -> Unit,
    onBottomBarTabs: () -> Unit,
    navigateToCreateSpeedDialEditor: () -> Unit,
    openSE: (Long) -> Unit,
    onPromoCardLearnMoreClicked: (PromoCard) -> Unit,
    onCardPositiveAction: (StaticCardData) -> Boolean,
    onCardNegativeAction: (StaticCardData) -> Unit,
    openBrowserFromSpeedDial: (SpeedDial) -> Unit,
    editSpeedDial: (SpeedDial) -> Unit,
    onAmpTileClick: (AmpTileView) -> Unit,
    onAutoCompleteSuggestionClick: (String) -> Unit,
    setDoodle: (doodle: ImageFilterView) -> Unit,
    onNewTabMenu: () -> Unit,
    onBookmarksMenu: () -> Unit,
    onHistoryMenu: () -> Unit,
    onDownloadsMenu: () -> Unit,
    onSettingsMenu: () -> Unit,
    onBrowserTipsMenu: () -> Unit,
    onAntiTrackSettingsClick: () -> Unit,
    onAntiTrackStatsClick: () -> Unit,
) {
    // The host view is used both to hide the soft keyboard and to copy text to the clipboard
    // through the home view model.
    val view: View = LocalView.current

    // Hide the keyboard unless the address bar is meant to be focused.
    if (!homeViewModel.focusAddressBar) TentaUtils.hideSoftKeyboard(view)

    // Each delegated read below is a State, so a new value from the flow recomposes whichever
    // parts of this function read it.
    val focusAddressBarState by homeViewModel.focusAddressBarStateFlow.collectAsStateLifecycleAware()
    val addressBarValueState by homeViewModel.addressBarValueStateFlow.collectAsStateLifecycleAware()
    // The search engine id may be null; the address bar then gets a null id and its engine click
    // does nothing.
    val seIdState by homeViewModel.seIdStateFlow.collectAsStateLifecycleAware()

    // The proposed duration is the input used to rebuild the statistics rows each time the list
    // content runs.
    val proposedDurationState by statisticsViewModel.proposedDurationStateFlow.collectAsStateLifecycleAware()
    val showStatsState by statisticsViewModel.showStatsStateFlow.collectAsStateLifecycleAware()

    // The bottom sheet type is forwarded unchanged to MainContentBottomSheet, which chooses what
    // the sheet shows.
    val bottomSheetTypeState by mainContentViewModel.bottomSheetType.collectAsStateLifecycleAware()

    // The zone model is read directly rather than collected, so a change to it alone does not
    // trigger recomposition here. While it is null, the bottom bar is disabled and zone ids fall
    // back to -1L.
    val zoneModel: ZoneModel? = homeViewModel.zoneModel

    // The mediator is set up with the new-rewards flag and the default sync profile flow, then
    // handed to the tab header for the account badge.
    val accountBadgeMediator = AccountBadgeMediator().apply {
        setup(homeViewModel.hasNewRewards, homeViewModel.defaultSyncProfileFlow)
    }

    // Providing null for the overscroll configuration turns off the overscroll effect for
    // everything inside, including the LazyColumn.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The interaction source is remembered so the same instance survives recompositions. It is
        // paired with a null indication below, so a tap on the list background shows no ripple.
        val source = remember { MutableInteractionSource() }
        // The scaffold receives three slots: a bottom bar, a bottom sheet, and content that uses
        // the scaffold's padding values.
        CustomScaffold(
            bottomBar = {
                AnimatedVisibility(
                    visible = !focusAddressBarState,
                    enter = fadeIn(animationSpec = tween(durationMillis = 50)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 50)),
                ) {
                    // The bottom bar is shown only while the address bar is unfocused, with a 50
                    // ms fade in each direction. The fifth item shows the zone's tab count as its
                    // badge, or no badge when there is no zone model.
                    BottomBar(
                        enabled = zoneModel != null,
                        fifthBadge = zoneModel?.tabCount,
                        onFifth = onBottomBarTabs,
                    )
                }
            },
            bottomSheet = {
                MainContentBottomSheet(bottomSheetTypeState, it)
            },
            content = { paddingValues: PaddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .padding(bottom = paddingValues.calculateBottomPadding())
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            enabled = true,
                            onClick = {
                                clearAddressBarFocus()
                                TentaUtils.hideSoftKeyboard(view)
                            }
                        )
                        .background(color = ASBTheme.colors.background)
                        .fillMaxSize()
                        .testTag("main_column"),
                ) {
                    // These values are read from the home view model and passed straight to
                    // tabHeader. The stat list is rebuilt from the current proposed duration every
                    // time this lazy content block runs.
                    val showScanToastStateFlow = homeViewModel.showScanToastStateFlow
                    val atAvailable = homeViewModel.atAvailable
                    val accountShareFlow = homeViewModel.accountShareFlow
                    val storedAccountState = homeViewModel.storedAccountState
                    val proFlow = homeViewModel.proFlow
                    // A missing zone model maps to -1L; the address bar below applies the same
                    // fallback.
                    val zoneId = zoneModel?.id ?: -1L
                    val statList = statisticsViewModel.buildStatDataList(proposedDurationState)
                    // tabHeader, like the other section calls in this block, adds items to the
                    // LazyColumn, so the order of the calls sets the order on screen.
                    tabHeader(
                        showScanToast = showScanToastStateFlow,
                        focusAddressBarState = focusAddressBarState,
                        zoneId = zoneId,
                        atAvailable = atAvailable,
                        accountShareFlow = accountShareFlow,
                        storedAccountState = storedAccountState,
                        accountBadgeMediator = accountBadgeMediator,
                        proFlow = proFlow,
                        statDataList = statList,
                        showStatsState = showStatsState,
                        onAccountBtn = onAccountBtn,
                        onUpgradeBtn = onUpgradeBtn,
                        onToggleStatistics = statisticsViewModel::toggleStatistics,
                        onConfigureStats = onConfigureStats,
                        setDoodle = setDoodle,
                        onNewTabMenu = onNewTabMenu,
                        onBookmarksMenu = onBookmarksMenu,
                        onHistoryMenu = onHistoryMenu,
                        onDownloadsMenu = onDownloadsMenu,
                        onSettingsMenu = onSettingsMenu,
                        onBrowserTipsMenu = onBrowserTipsMenu,
                        onAntiTrackSettingsClick = onAntiTrackSettingsClick,
                        onAntiTrackStatsClick = onAntiTrackStatsClick,
                        onHideScanToast = homeViewModel::hideScanToast,
                    )
                    // stickyHeader keeps the address bar pinned at the top while the sections
                    // below it scroll, and it is the reason for the ExperimentalFoundationApi
                    // opt-in.
                    stickyHeader {
                        // Typing and focus changes go straight to the home view model. That model
                        // then emits new text and focus values through the flows collected above,
                        // which closes the loop back into this composable.
                        AddressBar(
                            value = addressBarValueState,
                            focused = focusAddressBarState,
                            speechRecognitionSupported = homeViewModel.isSpeechRecognitionSupported(
                                LocalContext.current
                            ),
                            zoneId = zoneModel?.id ?: -1L,
                            onValueChange = homeViewModel::setAddressBarInput,
                            onFocusChanged = homeViewModel::onAddressBarFocusChanged,
                            onSearchSubmit = onSearch,
                            onScanQrClick = onAddressBarScanQr,
                            onMicrophoneClick = onAddressBarMicrophone,
                            modifier = Modifier
                                .background(color = ASBTheme.colors.background)
                                .padding(
                                    horizontal = dimensionResource(R.dimen.addressbar_hmargin),
                                    vertical = dimensionResource(R.dimen.addressbar_vmargin)
                                )
                                .height(dimensionResource(R.dimen.addressbar_editor_height_home))
                                .fillMaxWidth(),
                            onSeClick = {
                                seIdState?.let { openSE(it) }
                            },
                            seId = seIdState,
                        )
                    }
                    // The anti-tracking card appears only when anti-tracking is available;
                    // otherwise no item is added and speed dials follow the address bar directly.
                    if (homeViewModel.atAvailable) {
                        // The total adds every blockedCount in the all-time anti-tracking list to
                        // the all-time anti-fingerprint figure. For example, entries of 3 and 5
                        // plus a fingerprint figure of 2 give a total of 10. An empty list
                        // contributes 0.
                        val allTimeTotal =
                            homeViewModel.allTimeAntiTrackStatistics.sumOf { it.blockedCount } +
                                homeViewModel.allTimeAntiFingerprintStatistics
                        // The card receives the focus flag along with the total, and a tap on it
                        // reuses the same stats callback that the tab header receives.
                        atStatsCard(
                            focusAddressBarState = focusAddressBarState,
                            allTimeTotal = allTimeTotal,
                            onAntiTrackStatsClick = onAntiTrackStatsClick,
                        )
                    }
                    // Speed dials start from the view model's cached list and the shared flow, and
                    // are laid out in the view model's column count. Delete and filter go to the
                    // view model, while click, create and edit go out through the screen's
                    // callbacks.
                    speedDialGrid(
                        columnCount = homeViewModel.speedDialColumnCount,
                        focusAddressBarState = focusAddressBarState,
                        cachedItems = homeViewModel.cachedSpeedDials,
                        speedDialsSharedFlow = homeViewModel.speedDialsSharedFlow,
                        onSpeedDialClick = openBrowserFromSpeedDial,
                        onCreateSpeedDial = navigateToCreateSpeedDialEditor,
                        onEditSpeedDial = { speedDial: SpeedDial ->
                            editSpeedDial(speedDial)
                        },
                        onDeleteSpeedDial = homeViewModel::removeSpeedDial,
                        onFilterSpeedDials = homeViewModel::filterSpeedDials,
                    )
                    // The copy action wraps the view model call so that the host view captured at
                    // the top is passed along with the label and content.
                    homeScreenCards(
                        promoCards = homeViewModel.promoCards,
                        focusAddressBarState = focusAddressBarState,
                        onPromoCardLearnMoreClicked = onPromoCardLearnMoreClicked,
                        onCardPositiveAction = onCardPositiveAction,
                        onCardNegativeAction = onCardNegativeAction,
                        onCopyToClipboard = { label: String, clipContent: String? ->
                            homeViewModel.copyToClipboard(view, label, clipContent)
                        },
                    )
                    // Autocomplete uses the current address bar text as its prefix, together with
                    // the zone's history and the AMP tiles. The fill action writes the suggestion
                    // into the address bar with a collapsed cursor at its end: filling "news" sets
                    // the selection to 4, just after the last character.
                    autoCompleteList(
                        openSEId = seIdState,
                        historyStateFlow = zoneViewModel.historyStateFlow,
                        showSearchSuggestionsStateFlow = homeViewModel.showSearchSuggestionsStateFlow,
                        autoCompleteAmpTiles = ampTilesViewModel.autoCompleteAmpTiles,
                        autoCompleteAmpColCount = ampTilesViewModel.autoCompleteAmpColCount,
                        currentPrefix = addressBarValueState.text,
                        focusAddressBarState = focusAddressBarState,
                        onAmpTileClick = onAmpTileClick,
                        onFillSuggestion = {
                            homeViewModel.setAddressBarInput(
                                TextFieldValue(
                                    text = it,
                                    selection = TextRange(it.length),
                                )
                            )
                        },
                        onAutoCompleteSuggestionClick = onAutoCompleteSuggestionClick,
                    )
                }
                CmCard(
                    modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                    fragment = fragment,
                    focusAddressBarState = focusAddressBarState,
                    cmCardStateFlow = notifiableViewModel.cmCardStateFlow,
                    onHide = notifiableViewModel::hideCmCard,
                )
            }
        )
    }

    // Keying the effect on Unit means it is set up once for the life of this composition, and its
    // disposal runs only when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // The setter is called only when a preset other than -1L is active, which avoids a
            // redundant write when nothing would change.
            if (modeAwareViewModel.activePresetId != -1L) {
                modeAwareViewModel.setActivePreset(-1)
            }
        }
    }
}
//endregion
