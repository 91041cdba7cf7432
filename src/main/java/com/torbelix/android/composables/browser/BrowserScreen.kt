/*
 * Builds the browser screen as a Compose layout over several view models, turning their state
 * flows into Compose state and passing that state, plus the caller's callbacks, to the address
 * bar, bottom bar, snackbar host, bottom sheet, dialogs and cards. Most user actions either go
 * straight out through the callback parameters or call methods on the view models. The view models
 * then push new values back through their flows, which triggers recomposition. The anti-tracking
 * "excluded once" flag is the only state this composable keeps itself, and it is refreshed
 * whenever the tracking card's visibility changes.
 */
package com.torbelix.android.composables.browser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import com.torbelix.android.components.WebHolder
import com.torbelix.android.components.addressbar.AmpTilesViewModel
import com.torbelix.android.components.notifiable.NotifiableViewModel
import com.torbelix.android.components.overlays.FindInPageBar
import com.torbelix.android.composables.antitrack.trackingcard.TrackingCard
import com.torbelix.android.composables.cm.CmCard
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.MainContentBottomSheet
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.fragments.main.BrowserViewModel
import com.torbelix.android.fragments.main.MainContentFragment
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.fragments.main.antitrack.AtViewModel
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.launch

/**
 * The view models default to `viewModel()`, so callers can pass their own instances or let Compose
 * get them from the current owner. `onClearText` is the only callback with a default, an empty
 * lambda, and it may also be passed as null.
 */
@Composable
fun BrowserScreen(
  fragment: MainContentFragment,
  model: BrowserViewModel = viewModel(),
  zoneModel: ZoneViewModel = viewModel(),
  ampTilesModel: AmpTilesViewModel = viewModel(),
  notifiableModel: NotifiableViewModel = viewModel(),
  atModel: AtViewModel = viewModel(),
  mainContentModel: MainContentViewModel = viewModel(),
  clearAddressBarFocus: () -> Unit,
  onScanQr: () -> Unit,
  onSearch: (phrase: String?, query: String?) -> Unit,
  onMicrophone: () -> Unit,
  onBottomBarForward: () -> Unit,
  onBottomBarShareLink: () -> Unit,
  onBottomBarNavigateToHome: () -> Unit,
  onBottomBarNavigateToTabZoneSwitcher: () -> Unit,
  initWebHolder: (WebHolder) -> Unit,
  initFindInPageBar: (FindInPageBar) -> Unit,
  onNewTabMenu: () -> Unit,
  onBookmarksMenu: () -> Unit,
  onHistoryMenu: () -> Unit,
  onDownloadsMenu: () -> Unit,
  onAddShortcut: () -> Unit,
  onSettingsMenu: () -> Unit,
  onClearText: (() -> Unit)? = {},
  onAddBookmark: () -> Unit,
  onDownloader: () -> Unit,
  onAddToHomeScreenMenu: () -> Unit,
  onAtStats: () -> Unit,
  onAtSettings: () -> Unit,
  navigateToSiteTrackers: (url: String?) -> Unit,
  onSwitchDesktopSite: (desktopUa: Boolean) -> Unit,
  onAmpTileClick: (tile: AmpTileView) -> Unit
) {

  // These locals only alias the parameters under longer names; no copy or transformation takes
  // place.
  val browserViewModel = model
  val zoneViewModel = zoneModel
  val ampTilesViewModel: AmpTilesViewModel = ampTilesModel
  val notifiableViewModel: NotifiableViewModel = notifiableModel
  val atViewModel: AtViewModel = atModel
  val mainContentViewModel: MainContentViewModel = mainContentModel

  // The context is needed by the speech recognition support check and the address bar click
  // handler.
  val context = LocalContext.current
  // The host view is kept so that tapping the empty content area can clear Android view focus as
  // well as the address bar's Compose focus.
  val view = LocalView.current

  // The zone can be null, so the address bar gets -1 as its id in that case and the bottom bar
  // gets `hasTabs = false` and a null tab count.
  val zone = browserViewModel.zoneModel
  // The bookmarked state is loaded for the view model's current `tabId` when this line runs, and
  // one value feeds both the top and bottom bar bookmark controls.
  val tabBookmarked by browserViewModel.loadTabBookmarkedStateFlow(browserViewModel.tabId).collectAsStateLifecycleAware()

  val focusAddressBar by browserViewModel.focusAddressBarStateFlow.collectAsStateLifecycleAware()
  val addressBarValue by browserViewModel.addressBarValueStateFlow.collectAsStateLifecycleAware()
  val showFindInPage by browserViewModel.showFindInPageStateFlow.collectAsStateLifecycleAware()
  val fullScreenMode by browserViewModel.fullScreenModeStateFlow.collectAsStateLifecycleAware()
  val showAtCard by browserViewModel.showAtCardStateFlow.collectAsStateLifecycleAware()
  val addressBarDisplayed by browserViewModel.addressBarDisplayedStateFlow.collectAsStateLifecycleAware()
  val seId by browserViewModel.seIdStateFlow.collectAsStateLifecycleAware()
  val trackersAndFingerprintingCount by atViewModel.trackersAndFingerprintingCountStateFlow.collectAsStateLifecycleAware()
  val urlExcluded by atViewModel.isUrlExcludedStateFlow.collectAsStateLifecycleAware()
  val urlObfuscated by atViewModel.isUrlObfuscatedStateFlow.collectAsStateLifecycleAware()
  // The flag is seeded from the working tab status and kept with `rememberSaveable`, so it
  // survives configuration changes. Unlike the other values it does not follow a flow; it is
  // re-read only in the `LaunchedEffect` at the end of this function.
  var isUrlAtExcludedOnce by rememberSaveable { mutableStateOf(atViewModel.workingTabStatus.fixedTemporarily) }
  val browserSheetType by browserViewModel.browserSheetTypeStateFlow.collectAsStateLifecycleAware()
  // When the main content model's sheet type is non-null it wins over the browser's own sheet type
  // (see the `?:` in the scaffold content).
  val bottomSheetType by mainContentViewModel.bottomSheetType.collectAsStateLifecycleAware()
  val coroutineScope = rememberCoroutineScope()

  CustomScaffold(
    topBar = {

      BrowserAddressBarContainer(
        addressBarDisplayed = addressBarDisplayed,
        isFullScreenMode = fullScreenMode,
        showFindInPage = showFindInPage,
        securityIndicatorFlow = browserViewModel.securityIndicatorStateFlow,
        downloadIndicatorFlow = browserViewModel.downloadIndicatorStateFlow,
        desktopUAFlow = browserViewModel.isDesktopUAStateFlow,
        isUrlExcluded = urlExcluded,
        isUrlAtExcludedOnce = isUrlAtExcludedOnce,
        trackersAndFingerprintingCount = trackersAndFingerprintingCount,
        tabBookmarked = tabBookmarked,
        addressBarCachedValue = browserViewModel.addressBarCachedValue,
        atAvailable = atViewModel.atAvailable,
        zoneId= zone?.id ?: -1,
        addressBarValue = addressBarValue,
        focusAddressBar = focusAddressBar,
        speechRecognitionSupported = browserViewModel.isSpeechRecognitionSupported(context),
        onScanQr = onScanQr,
        onMicrophone = onMicrophone,
        onNewTabMenu = onNewTabMenu,
        onBookmarksMenu = onBookmarksMenu,
        onHistoryMenu = onHistoryMenu,
        onDownloadsMenu = onDownloadsMenu,
        onSettingsMenu = onSettingsMenu,
        onClearText = onClearText,
        onAtSettings = onAtSettings,
        onAtStats = onAtStats,
        onUserInput = { browserViewModel.setAddressBarInput(it) },
        onAddressBarFocusChanged = { browserViewModel.onAddressBarFocusChanged(it) },
        onSearch = onSearch,
        onClick = { browserViewModel.onAddressBarClick(context) },
        onAddBookmark = onAddBookmark,
        onReload = { browserViewModel.reload() },
        onSwitchDesktopSite = onSwitchDesktopSite,
        onAddToHomeScreenMenu = onAddToHomeScreenMenu,
        onDownloader = onDownloader,
        onAddShortcut = onAddShortcut,
        onFindInPage = { browserViewModel.showFindInPage() },
        initFindInPageBar = initFindInPageBar,
      )
    },
    bottomBar = {
      BrowserBottomBarContainer(
        hasReward = browserViewModel.hasReward,
        canNavigateForwardFlow = browserViewModel.canNavigateForwardStateFlow,
        focusAddressBar = focusAddressBar,
        addressBarDisplayed = addressBarDisplayed,
        isFullScreen = fullScreenMode,
        hasTabs = zone != null,
        tabBookmarked = tabBookmarked,
        tabsCount = zone?.tabCount,
        onForward = onBottomBarForward,
        onShareLink = onBottomBarShareLink,
        onNavigateToHome = onBottomBarNavigateToHome,
        onAddBookmark = onAddBookmark,
        onNavigateToTabZoneSwitcher = onBottomBarNavigateToTabZoneSwitcher,
      )
    },
    snackbarHost = {
      BrowserSnackBarHost(snackBarInfoFlow = browserViewModel.snackBarInfoStateFlow)
    },
    content = {
      MainContentBottomSheet(
        sheetType = bottomSheetType ?: browserSheetType,
        content = it
      )
    }
  ) {

    // The single-value `padding` applies the scaffold's top inset to all four sides of the layout.
    val constraintLayoutModifier = Modifier
      .padding(it.calculateTopPadding())
      .fillMaxSize()

    // The layout has no children and acts as a tap target. A tap clears focus from the Android
    // view and then calls `clearAddressBarFocus`. `indication = null` suppresses any visual press
    // feedback.
    ConstraintLayout(
      modifier = constraintLayoutModifier
        .clickable(
          interactionSource = MutableInteractionSource(),
          indication = null,
          enabled = true,
          onClick = {
            view.clearFocus()
            clearAddressBarFocus()
          }
        )
    ) {
    }

    // The tab model is loaded for the same `tabId` as the bookmark state. Dismissing the dialog is
    // reported back to the browser view model, which drives the dialog flow.
    BrowserDialog(
      tabModel = zoneViewModel.loadTabModel(browserViewModel.tabId),
      browserDialogInfoFlow = browserViewModel.browserDialogInfoStateFlow,
      onDismiss = { browserViewModel.onBrowserDialogDismiss() }
    )

    // The download destination dialog reads its state from a helper flow, and
    // `isMediaVaultAvailable` is read once per recomposition rather than observed.
    DownloadToDialog(
      helperFlow = browserViewModel.downloadToDialogHelperStateFlow,
      isMediaVaultAvailable = browserViewModel.mediaVaultAvailable,
      onDismiss = { browserViewModel.onDownloadToDialogDismiss() },
    )

    // Only the bottom inset is applied to the card here, so it is laid out clear of the bottom
    // bar.
    val bottomMargin = Modifier.padding(bottom = it.calculateBottomPadding())
    CmCard(
      modifier = bottomMargin,
      fragment = fragment,
      addressBarFocused = focusAddressBar,
      flow = notifiableViewModel.cmCardStateFlow,
      dismiss = { notifiableViewModel.hideCmCard() }
    )

    // The count shown in the address bar is converted with `toInt()` for the card. Enabling
    // anti-tracking and disabling it always take the URL and a snackbar flag from the card, while
    // disabling it once takes no arguments and works on the view model's current tab state.
    TrackingCard(
      show = showAtCard,
      isUrlExcluded = urlExcluded,
      isUrlObfuscated = urlObfuscated,
      isUrlAtExcludedOnce = isUrlAtExcludedOnce,
      atDomain = atViewModel.atDomain,
      trackersCount = trackersAndFingerprintingCount.toInt(),
      onGoToAtStats = onAtStats,
      onGoToAtSettings = onAtSettings,
      onGoToTracking = navigateToSiteTrackers,
      enableAtForUrl = { url, showSnack -> atViewModel.enableAntiTrackForUrl(url, showSnack) },
      disableAtForUrlOnce = { atViewModel.disableAntiTrackForUrlOnce() },
      disableAtForUrlAlways = { url, showSnack -> atViewModel.disableAntiTrackForUrlAlways(url, showSnack) },
      onFixUrl = { atViewModel.fixUrl() },
      onDismiss = { browserViewModel.onTrackingCardDismiss() },
    )
  }

  // The password manager container sits outside the scaffold, so the scaffold's padding does not
  // apply to it.
  PmContainer(
    showPmSheetFlow = browserViewModel.showPmSheetStateFlow,
    pmHelperFlow = browserViewModel.pmHelperStateFlow
  )

  // Keyed on `showAtCard`, so the effect restarts each time the card is shown or hidden and copies
  // the current `fixedTemporarily` value into the saved flag. For example, if the card chose
  // "disable once", hiding the card picks up the new status for both the address bar and the next
  // showing of the card.
  LaunchedEffect(key1 = showAtCard) {
    coroutineScope.launch {
      isUrlAtExcludedOnce = atViewModel.workingTabStatus.fixedTemporarily
    }
  }

}
