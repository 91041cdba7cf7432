/*
 * Renders the global settings screen as an optional reset confirmation dialog followed by a lazily
 * built list of settings rows. The constructor takes all the screen's state holders and navigation
 * callbacks. Content forwards almost all of them unchanged to SettingsScreenListContent, which
 * builds the list items. Dialog visibility follows the shared showResetDialog flag, and the same
 * MutableState is also handed to the list, so both use one flag. The reset flow goes through three
 * dialog callback objects that are each remembered, so recompositions reuse them.
 */
package com.torbelix.android.composables.globalsettings

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.avast.android.core.account.BrowserAccount
import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.feature.SettingsManager
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.DayNightViewModel

/**
 * Holds the screen's state and callbacks. Only showResetDialog and resetTypeState are written
 * here; the State values are only read and passed on to the list.
 */
internal class SettingsScreenContent(
    private val activity: Activity,
    private val context: Context,
    private val showResetDialog: MutableState<Boolean>,
    private val resetTypeState: MutableState<BottomSheetType?>,
    private val browserVpnState: State<Boolean>,
    private val adBlockProfileState: State<Int>,
    private val showHostAdBlockState: State<Boolean>,
    private val currentHostState: State<String>,
    private val hostBlockedAdsCountState: State<Int>,
    private val hostAdBlockedOnState: State<Boolean>,
    private val webShieldOnState: State<Boolean>,
    private val loadDwVpnOnState: State<Boolean?>,
    private val seIdState: State<Long?>,
    private val isDefaultBrowserState: State<Boolean>,
    private val searchSuggestionsState: State<Boolean?>,
    private val account: BrowserAccount?,
    private val syncViewModel: SyncViewModel,
    private val myAccountViewModel: MyAccountViewModel,
    private val settingsViewModel: SettingsViewModel,
    private val dayNightViewModel: DayNightViewModel,
    private val userName: String?,
    private val userEmail: String?,
    private val resetAction: () -> Unit,
    private val onMyAccount: () -> Unit,
    private val onManageSubs: () -> Unit,
    private val onBrowserVpn: () -> Unit,
    private val onAdBlock: () -> Unit,
    private val onSecurityScanner: () -> Unit,
    private val onDwVpn: () -> Unit,
    private val onBrowserLock: () -> Unit,
    private val onMediaVault: () -> Unit,
    private val onAdvancedSettings: () -> Unit,
    private val onPrivacyStatistics: () -> Unit,
    private val onPasswordManager: () -> Unit,
    private val onSetDefaultBrowser: () -> Unit,
    private val onWidgets: () -> Unit,
    private val onFeedback: () -> Unit,
    private val onAbout: () -> Unit,
    private val onHostAdsSwitch: (Boolean) -> Unit,
    private val onSearchEngine: (Long) -> Unit,
    private val openBrowser: (String) -> Unit,
    private val iconsAvailable: Boolean
) {

    // This must run inside a composition. On each recomposition it re-reads the dialog flag and
    // rebuilds the list content from the constructor values. The State objects themselves are
    // passed on, not their current values, so the list content reads them.
    @Composable
    fun Content() {
        // The dialog is gated twice. If the reset feature is unavailable, nothing is shown even
        // when showResetDialog is true.
        if (SettingsManager.reset.available) {
            // Reading .value subscribes Content to the flag. Setting it to true recomposes and
            // shows the dialog, and setting it back to false removes the dialog on the next
            // recomposition.
            if (showResetDialog.value) {
                // Dismissing or cancelling only closes the dialog; only the positive button sets
                // the reset sheet type and runs the reset action.
                ResetAlertDialog(
                    title = stringResource(AppResources.string.dlg_title_reset_tenta),
                    message = stringResource(AppResources.string.dlg_body_reset_tenta),
                    positiveText = stringResource(AppResources.string.okay),
                    negativeText = stringResource(AppResources.string.btn_cancel),
                    onDismiss = remember(showResetDialog) { SettingsScreenDialogDismiss(showResetDialog) },
                    onNegativeClick = remember(showResetDialog) { SettingsScreenDialogCancel(showResetDialog) },
                    onPositiveClick = remember(showResetDialog, resetAction) {
                        // Each remember returns the same callback object across recompositions and
                        // creates a new one only when one of its listed keys changes. This keeps
                        // the lambdas passed to ResetAlertDialog stable.
                        SettingsScreenDialogConfirm(resetAction, showResetDialog, resetTypeState)
                    }
                )
            }
        }

        // The arguments are positional and must match SettingsScreenListContent's parameter order
        // exactly. Many are same-typed lambdas or States, so a swapped pair would still compile
        // but wire the wrong row. A null userName or userEmail becomes an empty string, and the
        // main_block tag lets UI tests find the list.
        LazyColumn(
            modifier = Modifier
                .background(ASBTheme.colors.background)
                .testTag("main_block"),
            content = SettingsScreenListContent(
                myAccountViewModel, settingsViewModel, account, userName ?: "", userEmail ?: "",
                onMyAccount, onManageSubs, iconsAvailable, onBrowserVpn, browserVpnState,
                onAdBlock, adBlockProfileState, showHostAdBlockState, onHostAdsSwitch,
                hostAdBlockedOnState, currentHostState, hostBlockedAdsCountState,
                onSecurityScanner, webShieldOnState, onDwVpn, loadDwVpnOnState, onBrowserLock,
                onMediaVault, onAdvancedSettings, onPrivacyStatistics, seIdState, onSearchEngine,
                onPasswordManager, onSetDefaultBrowser, isDefaultBrowserState, dayNightViewModel,
                context, searchSuggestionsState, activity, onWidgets, openBrowser, onFeedback,
                onAbout, showResetDialog,
            )
        )
    }
}
