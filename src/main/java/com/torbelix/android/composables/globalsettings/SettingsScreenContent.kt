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
import com.torbelix.android.feature.SettingsManager
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.DayNightViewModel

/**
 * Holds the screen's state and callbacks. Only showResetDialog and resetConfirmed are written
 * here; the State values are only read and passed on to the list.
 */
internal class SettingsScreenContent(
    private val activity: Activity,
    private val context: Context,
    private val showResetDialog: MutableState<Boolean>,
    private val resetConfirmed: MutableState<Boolean>,
    private val syncStatus: State<*>,
    private val backupEnabled: State<Boolean>,
    private val lastSyncTime: State<Long>,
    private val themeMode: State<Int>,
    private val darkModeEnabled: State<Boolean>,
    private val fontScale: State<Float>,
    private val adBlockEnabled: State<Boolean>,
    private val proxyEnabled: State<Boolean>,
    private val languageCode: State<String>,
    private val downloadPath: State<String>,
    private val sessionCount: State<Int>,
    private val browserAccount: BrowserAccount,
    private val syncViewModel: SyncViewModel,
    private val myAccountViewModel: MyAccountViewModel,
    private val settingsViewModel: SettingsViewModel,
    private val dayNightViewModel: DayNightViewModel,
    private val userName: String,
    private val userEmail: String,
    private val onResetConfirm: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onSignOut: () -> Unit,
    private val onSyncNow: () -> Unit,
    private val onOpenBackup: () -> Unit,
    private val onRestore: () -> Unit,
    private val onToggleAdBlock: () -> Unit,
    private val onOpenProxy: () -> Unit,
    private val onOpenPrivacy: () -> Unit,
    private val onOpenSecurity: () -> Unit,
    private val onOpenLanguage: () -> Unit,
    private val onOpenNotifications: () -> Unit,
    private val onOpenDownloads: () -> Unit,
    private val onOpenAbout: () -> Unit,
    private val onOpenHelp: () -> Unit,
    private val onOpenFeedback: () -> Unit,
    private val onThemeChanged: (Int) -> Unit,
    private val onLanguageSelected: (String) -> Unit,
    private val onOpenLicenses: (Any?) -> Unit,
    private val isSignedIn: Boolean
) {

    @Composable
    fun Content() {
        // When reset is unavailable, no dialog is drawn even if showResetDialog is true; the list
        // still gets the same state.
        if (SettingsManager.reset.available) {
            // Reading value during composition subscribes to it, so writing showResetDialog
            // anywhere shows or hides the dialog on the next recomposition.
            if (showResetDialog.value) {
                // Dismissing or cancelling only closes the dialog and leaves resetConfirmed
                // unchanged; only the positive button sets it.
                ResetAlertDialog(
                    title = stringResource(AppResources.string.dlg_title_reset_tenta),
                    text = stringResource(AppResources.string.dlg_body_reset_tenta),
                    positiveButtonText = stringResource(AppResources.string.okay),
                    negativeButtonText = stringResource(AppResources.string.btn_cancel),
                    onDismissRequest = remember(showResetDialog) {
                        { showResetDialog.value = false }
                    },
                    onNegativeClick = remember(showResetDialog) {
                        { showResetDialog.value = false }
                    },
                    onPositiveClick = remember(showResetDialog, onResetConfirm) {
                        {
                            // Both flags are written before onResetConfirm runs, so if the
                            // callback throws, the dialog is already closed and resetConfirmed is
                            // already true.
                            showResetDialog.value = false
                            // The list below receives this same resetConfirmed state, so it sees
                            // the confirmation in the same recomposition that closes the dialog.
                            resetConfirmed.value = true
                            onResetConfirm()
                        }
                    }
                )
            }
        }

        // The tag lets UI tests find the settings list; renaming it breaks lookups by
        // "main_block".
        LazyColumn(
            modifier = Modifier
                .background(ASBTheme.colors.background)
                .testTag("main_block"),
            content = settingsListContent(
                myAccountViewModel = myAccountViewModel,
                settingsViewModel = settingsViewModel,
                browserAccount = browserAccount,
                userName = userName,
                userEmail = userEmail,
                onSignIn = onSignIn,
                onSignOut = onSignOut,
                syncViewModel = syncViewModel,
                resetConfirmed = resetConfirmed,
                isSignedIn = isSignedIn,
                onSyncNow = onSyncNow,
                syncStatus = syncStatus,
                onOpenBackup = onOpenBackup,
                backupEnabled = backupEnabled,
                lastSyncTime = lastSyncTime,
                onThemeChanged = onThemeChanged,
                themeMode = themeMode,
                darkModeEnabled = darkModeEnabled,
                fontScale = fontScale,
                onRestore = onRestore,
                adBlockEnabled = adBlockEnabled,
                onToggleAdBlock = onToggleAdBlock,
                proxyEnabled = proxyEnabled,
                onOpenProxy = onOpenProxy,
                onOpenPrivacy = onOpenPrivacy,
                onOpenSecurity = onOpenSecurity,
                onOpenLanguage = onOpenLanguage,
                languageCode = languageCode,
                onLanguageSelected = onLanguageSelected,
                onOpenNotifications = onOpenNotifications,
                onOpenDownloads = onOpenDownloads,
                downloadPath = downloadPath,
                dayNightViewModel = dayNightViewModel,
                context = context,
                sessionCount = sessionCount,
                activity = activity,
                onOpenAbout = onOpenAbout,
                onOpenLicenses = onOpenLicenses,
                onOpenHelp = onOpenHelp,
                onOpenFeedback = onOpenFeedback,
                showResetDialog = showResetDialog,
            )
        )
    }
}
