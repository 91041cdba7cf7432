package com.torbelix.android.composables.globalsettings

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.avast.android.core.account.BrowserAccount
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.feature.PrivacyStatisticsFeature
import com.torbelix.android.feature.SearchEngineFeature
import com.torbelix.android.feature.SearchSuggestionsManager
import com.torbelix.android.feature.SettingsManager
import com.torbelix.android.feature.autofill.PasswordManager
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.DayNightViewModel

/**
 * Lays out the settings list in display order. Because it is a (LazyListScope) -> Unit, an
 * instance can be passed directly as the content block of a lazy list.
 */
internal class SettingsScreenListContent(
    private val myAccountViewModel: MyAccountViewModel,
    private val settingsViewModel: SettingsViewModel,
    private val account: BrowserAccount?,
    private val accountName: String,
    private val accountEmail: String,
    private val onAccountClick: () -> Unit,
    private val onSyncClick: () -> Unit,
    private val syncViewModel: SyncViewModel,
    private val syncState: MutableState<Boolean>,
    private val showIcons: Boolean,
    private val onBrowserVpnClick: () -> Unit,
    private val browserVpnState: State<Boolean>,
    private val onAdBlockClick: () -> Unit,
    private val adBlockState: State<Boolean>,
    private val adBlockDetailState: State<Boolean>,
    private val onAdBlockDetailClick: (String) -> Unit,
    private val adBlockStateA: State<Boolean>,
    private val adBlockStateB: State<Boolean>,
    private val adBlockStateC: State<Boolean>,
    private val onSecurityScanClick: () -> Unit,
    private val webShieldState: State<Boolean>,
    private val onDwVpnClick: () -> Unit,
    private val dwVpnState: State<Boolean?>,
    private val onSettingsBrowserLockClick: () -> Unit,
    private val onMediaVaultClick: () -> Unit,
    private val onBackupClick: () -> Unit,
    private val onPrivacyStatisticsClick: () -> Unit,
    private val searchEngineState: State<Int?>,
    private val onSearchEngineClick: (Int) -> Unit,
    private val onPasswordManagerClick: () -> Unit,
    private val onThemeClick: () -> Unit,
    private val themeState: State<Boolean>,
    private val dayNightViewModel: DayNightViewModel,
    private val context: Context,
    private val searchSuggestionsState: State<Boolean>,
    private val activity: Activity,
    private val onAppWidgetClick: () -> Unit,
    private val onLanguageClick: (String) -> Unit,
    private val onHelpClick: () -> Unit,
    private val onResetClick: () -> Unit,
    private val resetState: MutableState<Boolean>,
    ) : (LazyListScope) -> Unit {

    // Every call re-emits the whole item list. The availability flags are plain values read at
    // this moment, so a changed flag only shows up when the content is rebuilt. The items have no
    // keys, so adding or removing a conditional item shifts the positions of all items after it.
    override fun invoke(lazyListScope: LazyListScope) = with(lazyListScope) {
        // The top gap is emitted only when the account manager is available. The account header
        // below is emitted either way.
        if (myAccountViewModel.accountManagerAvailable) {
            this.item {
                Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ASBTheme.dimensions.xl_8))
            }
        }
        // Always present, even when account is null. The header receives the nullable account as
        // is.
        this.item {
            AccountHeader(
                    account,
                    accountName,
                    accountEmail,
                    onAccountClick,
                    onSyncClick,
                    syncViewModel,
                    myAccountViewModel,
                    syncState)
        }
        // Full-width spacers of the same xl_8 height separate the groups: account, security,
        // general and help/reset.
        this.item {
            Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ASBTheme.dimensions.xl_8))
        }
        if (settingsViewModel.isBrowserVpnAvailable) {
            this.item {
                BrowserVpnItem(settingsViewModel, showIcons, onBrowserVpnClick, browserVpnState)
            }
        }
        if (settingsViewModel.isAdBlockAvailable) {
            this.item {
                AdBlockItem(adBlockState, onAdBlockClick, showIcons)
            }
            this.item {
                AdBlockDetailItem(
                        adBlockDetailState,
                        showIcons,
                        onAdBlockDetailClick,
                        adBlockStateA,
                        adBlockStateB,
                        adBlockStateC)
            }
        }
        if (settingsViewModel.isSecurityScanAvailable) {
            this.item { SecurityScanItem(showIcons, onSecurityScanClick) }
        }
        if (settingsViewModel.isWebShieldAvailable) {
            this.item { WebShieldItem(showIcons, webShieldState, settingsViewModel) }
        }
        // This row is built inline instead of through a dedicated item composable. Title,
        // description and description colour all switch on the same dwVpnState check.
        if (settingsViewModel.isDwVpnAvailable) {
            this.item {
                ActionWidget(
                        leadingIconResId = if (showIcons) AppResources.drawable.ic_scan_dwvpn else null,
                        trailingIconResId = AppResources.drawable.ic_mode_settings_chevron_right,
                        leadingIconTint = ASBTheme.colors.onBackground,
                        trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                        onActionWidgetClick = onDwVpnClick,
                        title = if (dwVpnState.value == true) {
                            // dwVpnState is nullable. Only an explicit true counts as on, so null
                            // renders the same as false.
                            stringResource(AppResources.string.ssp_pro_dw_vpn)
                        } else {
                            stringResource(AppResources.string.appwidget_dw_off)
                        },
                        description = if (dwVpnState.value == true) {
                            // A missing dwVpnLocation does not hide the row. City and country
                            // short name each fall back to an empty string in the formatted text.
                            stringResource(
                                    AppResources.string.zs_text_vpn,
                                    settingsViewModel.dwVpnLocation?.city ?: "",
                                    settingsViewModel.dwVpnLocation?.countryShort ?: "")
                        } else {
                            stringResource(AppResources.string.spc_dw_vpn_off_descr)
                        },
                        descriptionColor = if (dwVpnState.value == true) {
                            // The on state uses the accent colour. Off and null both use the
                            // critical colour.
                            ASBTheme.colors.accent
                        } else {
                            ASBTheme.colors.critical
                        },
                        ingestionSourceName = "security_device-wide_vpn")
            }
        }
        // Browser lock has no availability check, so it always appears in the security group.
        this.item {
            ActionWidget(
                    leadingIconResId = if (showIcons) AppResources.drawable.ic_browser_lock else null,
                    trailingIconResId = AppResources.drawable.ic_mode_settings_chevron_right,
                    leadingIconTint = ASBTheme.colors.onBackground,
                    trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                    onActionWidgetClick = onSettingsBrowserLockClick,
                    title = stringResource(AppResources.string.settings_browser_lock),
                    ingestionSourceName = "security_browser_lock")
        }
        if (settingsViewModel.isMediaVaultAvailable) {
            this.item {
                ActionWidget(
                        leadingIconResId = if (showIcons) AppResources.drawable.ic_media_vault else null,
                        trailingIconResId = AppResources.drawable.ic_mode_settings_chevron_right,
                        leadingIconTint = ASBTheme.colors.onBackground,
                        trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                        onActionWidgetClick = onMediaVaultClick,
                        title = stringResource(AppResources.string.settings_media_vault),
                        ingestionSourceName = "security_media_vault")
            }
        }
        // Backup is always shown and closes the security group before the next spacer.
        this.item { BackupItem(showIcons, onBackupClick) }
        this.item {
            Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ASBTheme.dimensions.xl_8))
        }
        // The flags from here on come from feature and manager objects, not from
        // settingsViewModel. They are also read only when the list is built.
        if (PrivacyStatisticsFeature.available) {
            this.item { PrivacyStatisticsItem(showIcons, onPrivacyStatisticsClick) }
        }

        if (SearchEngineFeature.available) {
            this.item {
                SearchEngineItem(showIcons, searchEngineState, onSearchEngineClick, settingsViewModel)
            }
        }
        if (PasswordManager.available) {
            this.item { PasswordManagerItem(showIcons, onPasswordManagerClick) }
        }

        // Theme, day/night and activity rows have no availability check.
        this.item { ThemeItem(themeState, onThemeClick, showIcons) }
        this.item { DayNightItem(showIcons, dayNightViewModel, context) }
        if (SettingsManager.notifications.available) {
            this.item { NotificationsItem(settingsViewModel, context) }
        }
        if (SearchSuggestionsManager.available) {
            this.item {
                SearchSuggestionsItem(showIcons, searchSuggestionsState, settingsViewModel)
            }
        }
        this.item { ActivityItem(showIcons, settingsViewModel, context, activity) }
        if (settingsViewModel.isAppWidgetAvailable) {
            this.item { AppWidgetItem(showIcons, onAppWidgetClick) }
        }
        this.item {
            Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ASBTheme.dimensions.xl_8))
        }
        // The URL and help rows both receive onLanguageClick.
        this.item { UrlItem(showIcons, onLanguageClick, context) }
        this.item { HelpItem(showIcons, context, onHelpClick, onLanguageClick) }
        // The reset action is always listed. Its state row is added only when
        // SettingsManager.reset is available.
        this.item { ResetItem(showIcons, onResetClick) }
        if (SettingsManager.reset.available) {
            this.item { ResetStateItem(resetState, showIcons) }
        }
    }
}
