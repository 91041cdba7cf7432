/*
 * Builds the home screen for the private preset. The screen has an address bar header on top and a
 * bottom bar that fades out while the address bar has focus. It also has a bottom sheet whose type
 * comes from MainContentViewModel. The content is a lazy list of autocomplete entries ending in an
 * empty private tab placeholder, followed by a CmCard. Address bar focus, text and search engine
 * id are collected from HomeViewModel flows and decide what each region shows. Text and focus
 * changes go back through HomeViewModel methods, while navigation and menu actions are handed out
 * through the callback parameters. When the composable leaves composition, the active preset id is
 * reset to -1 if it is not already -1.
 */
package com.torbelix.android.composables.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import com.torbelix.android.components.addressbar.AmpTilesViewModel
import com.torbelix.android.components.notifiable.NotifiableViewModel
import com.torbelix.android.composables.cm.CmCard
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.EmptyPrivateTab
import com.torbelix.android.composables.commons.MainContentBottomSheet
import com.torbelix.android.composables.commons.addressbar.AddressBarHeader
import com.torbelix.android.composables.commons.autocomplete.autoCompleteList
import com.torbelix.android.composables.commons.bottombar.BottomBar
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.fragments.main.HomeViewModel
import com.torbelix.android.fragments.main.MainContentFragment
import com.torbelix.android.fragments.main.ModeAwareViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Composable UI frame for the home screen's content as entered by the private preset
 *
 * @param fragment The context fragment
 * @param modeViewModel The app preset mode VM
 * @param homeViewModel The home VM
 * @param zoneViewModel The current zone VM
 * @param notifiableViewModel The notifiable VM
 * @param ampTilesViewModel The AMP tiles VM
 * @param mainContentViewModel The main content VM
 *
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeScreenPrivate(
    fragment: MainContentFragment,
    modeViewModel: ModeAwareViewModel = viewModel(),
    homeViewModel: HomeViewModel = viewModel(),
    zoneViewModel: ZoneViewModel = viewModel(),
    notifiableViewModel: NotifiableViewModel = viewModel(),
    ampTilesViewModel: AmpTilesViewModel = viewModel(),
    mainContentViewModel: MainContentViewModel = viewModel(),
    onSearch: (String, String) -> Unit,
    onAddressBarScanQr: () -> Unit,
    onAddressBarMicrophone: () -> Unit,
    clearAddressBarFocus: () -> Unit,
    onBottomBarTabs: () -> Unit,
    openSE: (Long) -> Unit,
    onAmpTileClick: (tile: AmpTileView) -> Unit,
    onAutoCompleteSuggestionClick: (query: String) -> Unit,
    onNewTabMenu: () -> Unit,
    onBookmarksMenu: () -> Unit,
    onHistoryMenu: () -> Unit,
    onDownloadsMenu: () -> Unit,
    onSettingsMenu: () -> Unit,
    onBrowserTipsMenu: () -> Unit,
    onAntiTrackSettingsClick: () -> Unit,
    onAntiTrackStatsClick: () -> Unit,
) {
    // The same view is used here and in the list's click handler, so both keyboard hides target
    // this composable's window.
    val view = LocalView.current
    // This runs on every recomposition, not only the first one. It reads the plain focusAddressBar
    // property rather than the collected focus flow below.
    if (!homeViewModel.focusAddressBar) TentaUtils.hideSoftKeyboard(view)

    // The collected focus value does several jobs. It toggles bottom bar visibility and switches
    // the list background between surface and background colors. It is also passed to the header,
    // the autocomplete list, EmptyPrivateTab and CmCard.
    val focusAddressBarState = collectAsStateLifecycleAware(
        flow = homeViewModel.focusAddressBarStateFlow
    )
    // This holds a full TextFieldValue, including the selection, for the header. The autocomplete
    // list receives only its text.
    val addressBarValueState = collectAsStateLifecycleAware(
        flow = homeViewModel.addressBarValueStateFlow
    )
    // The id may be null. The header's openSearchEngine lambda calls openSE only when it is
    // non-null, so a tap with no id does nothing.
    val seIdState = collectAsStateLifecycleAware(
        flow = homeViewModel.seIdStateFlow
    )
    // The sheet type is re-read on each recomposition and handed to MainContentBottomSheet along
    // with the sheet content.
    val bottomSheetType = collectAsStateLifecycleAware(mainContentViewModel.bottomSheetType)
    // This is read once per composition. When it is null, the bottom bar is disabled with no
    // badge, and the header gets -1L as the zone id.
    val zoneModel = homeViewModel.zoneModel

    // Providing null for the overscroll configuration turns off the overscroll effect for
    // everything inside, including the LazyColumn.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The interaction source is remembered so the same instance survives recompositions.
        // Together with indication = null, taps on the list show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        CustomScaffold(
            topBar = {
                    AddressBarHeader(
                        seId = seIdState.value,
                        atAvailable = homeViewModel.atAvailable,
                        currentZoneId = zoneModel?.id ?: -1L,
                        addressBarValueState = addressBarValueState.value,
                        focusAddressBarState = focusAddressBarState.value,
                        isSpeechRecognitionSupported = homeViewModel.isSpeechRecognitionSupported(LocalContext.current),
                        onAddressBarScanQr = onAddressBarScanQr,
                        onAddressBarMicrophone = onAddressBarMicrophone,
                        onNewTab = onNewTabMenu,
                        onBookmarks = onBookmarksMenu,
                        onHistory = onHistoryMenu,
                        onDownloads = onDownloadsMenu,
                        onSettings = onSettingsMenu,
                        onBrowserTips = onBrowserTipsMenu,
                        onAntiTrackSettingsClick = onAntiTrackSettingsClick,
                        onAntiTrackStatsClick = onAntiTrackStatsClick,
                        onAddressInputChange = homeViewModel::setAddressBarInput,
                        onFocusChanged = homeViewModel::onAddressBarFocusChanged,
                        onSearch = onSearch,
                        openSearchEngine = { seIdState.value?.let { openSE(it) } },
                    )
            },
            bottomBar = {
                AnimatedVisibility(
                    visible = !focusAddressBarState.value,
                    enter = fadeIn(animationSpec = tween(50)),
                    exit = fadeOut(animationSpec = tween(50))
                ) {
                    // The fifth item shows the zone's tab count as a badge. For example, with no
                    // zoneModel, enabled is false and the badge is null.
                    BottomBar(
                        enabled = zoneModel != null,
                        fifthBadge = zoneModel?.tabCount,
                        onFifth = onBottomBarTabs
                    )
                }
            },
            bottomSheet = {
                // Wraps the given content in the bottom sheet of the current type
                MainContentBottomSheet(
                    bottomSheetType.value,
                    it
                )
            },
        ) {
            // Modifier order matters here. The bottom padding comes before clickable and
            // background, so that strip takes no taps and gets no color. The top padding comes
            // after fillMaxSize and background, so the color and tap area reach under the top bar
            // while the items start below it. A tap on empty list space clears address bar focus
            // and hides the keyboard.
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = it.calculateBottomPadding())
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            clearAddressBarFocus()
                            TentaUtils.hideSoftKeyboard(view)
                        }
                    )
                    .background(
                        color = if (focusAddressBarState.value)
                            ASBTheme.colors.surface
                        else ASBTheme.colors.background
                    )
                    .fillMaxSize()
                    .padding(
                        top = it.calculateTopPadding()
                    ),
            ) {
                // onInputUpdate puts the cursor at the end of the new text. For example, "abc"
                // becomes a TextFieldValue with TextRange(3), placing the cursor after the last
                // character.
                autoCompleteList(
                    seId = seIdState.value,
                    searchHistoryEntriesStateFlow = zoneViewModel.historyStateFlow,
                    showSearchSuggestionsStateFlow = homeViewModel.showSearchSuggestionsStateFlow,
                    autoCompleteAmpTiles = ampTilesViewModel.autoCompleteAmpTiles,
                    autoCompleteAmpColCount = ampTilesViewModel.autoCompleteAmpColCount,
                    addressBarValue = addressBarValueState.value.text,
                    focusAddressBar = focusAddressBarState.value,
                    onAmpTileClick = onAmpTileClick,
                    onInputUpdate = { newText ->
                        homeViewModel.setAddressBarInput(TextFieldValue(newText, TextRange(newText.length)))
                    },
                    onAutoCompleteSuggestionClick = onAutoCompleteSuggestionClick
                )
                // This item is added after the autocomplete entries, so it is always the last
                // entry in the list.
                item {
                    // namedEntry is fixed to true here. Focus and atAvailable come from the same
                    // sources the header uses.
                    EmptyPrivateTab(
                        focusAddressBar = focusAddressBarState.value,
                        namedEntry = true,
                        atAvailable = homeViewModel.atAvailable,
                    )
                }
            }
            // The card gets the same bottom padding as the list. Its content comes from
            // notifiableViewModel.cmCardStateFlow, and closing it calls hideCmCard.
            CmCard(
                modifier = Modifier.padding(bottom = it.calculateBottomPadding()),
                containerFragment = fragment,
                focusAddressBar = focusAddressBarState.value,
                stateFlow = notifiableViewModel.cmCardStateFlow,
                onClose = notifiableViewModel::hideCmCard
            )
        }
    }

    // The Unit key means the effect is set up once and is not restarted by recompositions.
    // onDispose runs only when this composable leaves composition.
    DisposableEffect(Unit) {
        // The guard skips setActivePreset when the preset id is already -1, so the reset happens
        // only if a preset is active.
        onDispose { if (modeViewModel.activePresetId != -1L) modeViewModel.setActivePreset(-1) }
    }
}
