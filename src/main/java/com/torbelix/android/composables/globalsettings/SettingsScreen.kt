/*
 * Builds the global settings screen. It turns the settings and account flows from the view models
 * into observable state and reads sync and day/night values directly. It then hands those state
 * holders and every navigation callback to SettingsScreenContent inside a collapsing app bar. The
 * screen owns two pieces of state shared with its children: whether the reset dialog is shown and
 * which bottom sheet type is selected. The bottom sheet slot reads the selected type, so any
 * writer of that state changes the sheet shown.
 */
package com.torbelix.android.composables.globalsettings

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.feature.SettingsManager
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.DayNightViewModel
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Each view model defaults to viewModel(), which looks it up in the nearest ViewModelStoreOwner,
 * so callers may pass their own instances instead; the callbacks are only forwarded and none is
 * called here.
 */
@Composable
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalFoundationApi
fun SettingsScreen(
    activity: Activity,
    settingsViewModel: SettingsViewModel = viewModel(),
    myAccountViewModel: MyAccountViewModel = viewModel(),
    syncViewModel: SyncViewModel = viewModel(),
    dayNightViewModel: DayNightViewModel = viewModel(),
    onMyAccount: () -> Unit,
    onBrowserVpn: () -> Unit,
    onAdBlock: () -> Unit,
    onHostAdsSwitch: (Boolean) -> Unit,
    onSecurityScanner: () -> Unit,
    onDwVpn: () -> Unit,
    onBrowserLock: () -> Unit,
    onMediaVault: () -> Unit,
    onAdvancedSettings: () -> Unit,
    onPrivacyStatistics: () -> Unit,
    onSearchEngine: (Long) -> Unit,
    onPasswordManager: () -> Unit,
    onSetDefaultBrowser: () -> Unit,
    onWidgets: () -> Unit,
    onFeedback: () -> Unit,
    onAbout: () -> Unit,
    resetAction: () -> Unit,
    onManageSubs: () -> Unit,
    openBrowser: (String) -> Unit
) {

    // Each holder, not its value, is passed down, so the reads of .value happen inside
    // SettingsScreenContent rather than here.
    val browserVpnState = settingsViewModel.browserVpnStateFlow.collectAsStateLifecycleAware()
    val adBlockProfileState = settingsViewModel.adBlockProfileStateFlow.collectAsStateLifecycleAware()
    val showHostAdBlockState = settingsViewModel.showHostAdBlockStateFlow.collectAsStateLifecycleAware()
    val currentHostState = settingsViewModel.currentHostStateFlow.collectAsStateLifecycleAware()
    val hostBlockedAdsCountState = settingsViewModel.hostBlockedAdsCountStateFlow.collectAsStateLifecycleAware()
    val hostAdBlockedOnState = settingsViewModel.hostAdBlockedOnStateFlow.collectAsStateLifecycleAware()
    val searchSuggestionsState = settingsViewModel.searchSuggestionsStateFlow.collectAsStateLifecycleAware()
    val webShieldOnState = settingsViewModel.webShieldOnStateFlow.collectAsStateLifecycleAware()
    val isDefaultBrowserState = settingsViewModel.isDefaultBrowserStateFlow.collectAsStateLifecycleAware()
    // This flow comes from a function call, not a property; remember keeps the first returned
    // flow, so recomposition neither calls the function again nor restarts collection on a new
    // flow.
    val loadDwVpnOnState = remember { settingsViewModel.loadDwVpnOnStateFlow() }.collectAsStateLifecycleAware()
    val seIdState = settingsViewModel.seIdStateFlow.collectAsStateLifecycleAware()
    // account details
    val accountDetailsState = myAccountViewModel.accountDetailsStateFlow.collectAsStateLifecycleAware()
    // day night mode
    val isNightMode = dayNightViewModel.isNightMode

    val context = LocalContext.current
    val accountDetails = accountDetailsState.value
    val account = accountDetails.first
    // The account details are a pair: the first element is the account and the second is converted
    // to Int for the encryption flags argument.
    val encryptionFlags = accountDetails.second.toInt()
    // This call is not remembered, so the header is recomputed on every recomposition using the
    // current sync flags read from syncViewModel; the result destructures into name and email.
    val (userName, userEmail) = myAccountViewModel.updateAccountHeader(context, account, encryptionFlags, syncViewModel.isSyncOn, syncViewModel.isSyncAvailable, true)

    // rememberSaveable lets the dialog visibility survive activity recreation, while
    // resetTypeState uses plain remember and returns to null; showResetDialog goes to the content,
    // resetTypeState to both the content and the bottom sheet.
    val showResetDialog = rememberSaveable { mutableStateOf(false) }
    val resetTypeState = remember { mutableStateOf<BottomSheetType?>(null) }

    // Icon availability is read from the shared SettingsManager and passed down as iconsAvailable.
    val icons = SettingsManager.icons
    val iconsAvailable = icons.available

    // The dark theme flag is read from dayNightViewModel while composing, so everything inside
    // follows it.
    ASBTheme(
        darkTheme = isNightMode
    ) {
        val title = stringResource(id = AppResources.string.bm_settings)
        // The bottom sheet slot reads resetTypeState.value, where null means no type has been
        // chosen yet. In the content call, the arguments from syncViewModel onward are positional,
        // so they must keep the exact order of SettingsScreenContent's parameters; reordering or
        // inserting one there shifts every later argument.
        CollapsingAppBarScreen(
            surfaceColor = ASBTheme.colors.statusbar,
            onSurfaceColor = ASBTheme.colors.onStatusbar,
            title = title,
            bottomSheet = { sheetContent ->
                SettingsBottomSheet(
                    type = resetTypeState.value,
                    content = sheetContent
                )
            },
            content = {
                SettingsScreenContent(
                    activity = activity,
                    context = context,
                    showResetDialog = showResetDialog,
                    resetTypeState = resetTypeState,
                    browserVpnState = browserVpnState,
                    adBlockProfileState = adBlockProfileState,
                    showHostAdBlockState = showHostAdBlockState,
                    currentHostState = currentHostState,
                    hostBlockedAdsCountState = hostBlockedAdsCountState,
                    hostAdBlockedOnState = hostAdBlockedOnState,
                    webShieldOnState = webShieldOnState,
                    loadDwVpnOnState = loadDwVpnOnState,
                    seIdState = seIdState,
                    isDefaultBrowserState = isDefaultBrowserState,
                    searchSuggestionsState = searchSuggestionsState,
                    account = account,
                    syncViewModel,
                    myAccountViewModel,
                    settingsViewModel,
                    dayNightViewModel,
                    userName,
                    userEmail,
                    resetAction,
                    onMyAccount,
                    onManageSubs,
                    onBrowserVpn,
                    onAdBlock,
                    onSecurityScanner,
                    onDwVpn,
                    onBrowserLock,
                    onMediaVault,
                    onAdvancedSettings,
                    onPrivacyStatistics,
                    onPasswordManager,
                    onSetDefaultBrowser,
                    onWidgets,
                    onFeedback,
                    onAbout,
                    onHostAdsSwitch,
                    onSearchEngine,
                    openBrowser,
                    iconsAvailable).Content()
            }
        )
    }

}
