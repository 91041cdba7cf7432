/*
 * Builds the global settings screen as a sequence of lazy-list rows, added in a fixed order
 * whenever the holder is invoked on a LazyListScope. All data and callbacks come in through the
 * constructor. View models supply availability flags and actions, State objects supply values that
 * are read inside each row's content, and lambda parameters carry clicks back to the caller. Rows
 * fall into account, security, general and help groups separated by full-width spacers. Each
 * optional row is gated either by a SettingsViewModel flag or by a feature object's available
 * flag.
 */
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
import com.torbelix.android.composables.myaccount.SettingsAccountHeader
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
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed wherever list
 * content is expected or called directly with a scope. The State parameters are only held here.
 * Their values are read inside item content, so a change recomposes that row rather than requiring
 * a new instance.
 */
internal class SettingsScreenListContent(
    private val myAccountViewModel: MyAccountViewModel,
    private val settingsViewModel: SettingsViewModel,
    private val account: BrowserAccount?,
    private val accountName: String,
    private val accountEmail: String,
    private val onAccountClick: () -> Unit,
    private val onManageSubsClick: () -> Unit,
    private val showIcons: Boolean,
    private val onBrowserVpnClick: () -> Unit,
    private val browserVpnState: State<Boolean>,
    private val onAdBlockClick: () -> Unit,
    private val adBlockState: State<Int?>,
    private val adBlockDetailState: State<Boolean>,
    private val onAdBlockDetailClick: (Boolean) -> Unit,
    private val hostAdBlockedOnState: State<Boolean>,
    private val currentHostState: State<String>,
    private val hostBlockedAdsCountState: State<Int>,
    private val onSecurityScanClick: () -> Unit,
    private val webShieldState: State<Boolean>,
    private val onDwVpnClick: () -> Unit,
    private val dwVpnState: State<Boolean?>,
    private val onSettingsBrowserLockClick: () -> Unit,
    private val onMediaVaultClick: () -> Unit,
    private val onAdvancedSettingsClick: () -> Unit,
    private val onPrivacyStatisticsClick: () -> Unit,
    private val searchEngineState: State<Long?>,
    private val onSearchEngineClick: (Long) -> Unit,
    private val onPasswordManagerClick: () -> Unit,
    private val onDefaultBrowserClick: () -> Unit,
    private val defaultBrowserState: State<Boolean>,
    private val dayNightViewModel: DayNightViewModel,
    private val context: Context,
    private val searchSuggestionsState: State<Boolean?>,
    private val activity: Activity,
    private val onAppWidgetClick: () -> Unit,
    private val openBrowser: (String) -> Unit,
    private val onFeedbackClick: () -> Unit,
    private val onAboutClick: () -> Unit,
    private val resetState: MutableState<Boolean>,
    ) : (LazyListScope) -> Unit {

    // Each call appends rows to the given scope in the order written below, and the list shows
    // them in that order. Items get no explicit key, so a row's identity is its position, and
    // toggling any availability flag shifts the position of every later row.
    override fun invoke(lazyListScope: LazyListScope) = with(lazyListScope) {
        // The top spacer is added only when the account manager is available. Without it, the
        // account header is the first row.
        if (myAccountViewModel.accountManagerAvailable) {
            this.item {
                Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ASBTheme.dimensions.xl_8))
            }
        }
        this.item {
            // The sign-out lambda reads settingsViewModel.screen when it is clicked, not when the
            // row is built. A null account gives a null accountState to the header.
            SettingsAccountHeader(
                    accountState = account?.state,
                    title = accountName,
                    accountWidgetEmail = accountEmail,
                    onClickHeader = onAccountClick,
                    onSignOut = { myAccountViewModel.signOutAsync(settingsViewModel.screen) },
                    navigateToManageSubs = onManageSubsClick)
        }
        // This spacer is unconditional and separates the account header from the security rows.
        this.item {
            Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ASBTheme.dimensions.xl_8))
        }
        if (settingsViewModel.isBrowserVpnAvailable) {
            this.item {
                // The row object is built and then invoked with this item's LazyItemScope as its
                // argument.
                BrowserVpnItem(settingsViewModel, showIcons, onBrowserVpnClick, browserVpnState)(this)
            }
        }
        // Both ad-block rows share one flag, so they are shown or hidden together, with the
        // profile row first.
        if (settingsViewModel.isAdBlockAvailable) {
            this.item {
                AdBlockProfileItem(adBlockState, onAdBlockClick, showIcons)
            }
            this.item {
                // The visibility row gets the per-host states (whether blocking is on for the
                // current host, the host and its blocked count) alongside the global detail state
                // and its toggle callback.
                AdBlockVisibilityItem(
                        adBlockDetailState,
                        showIcons,
                        onAdBlockDetailClick,
                        hostAdBlockedOnState,
                        currentHostState,
                        hostBlockedAdsCountState)
            }
        }
        // The security scan and web shield rows are called directly inside the item rather than
        // invoked with the item scope. Only the web shield row also receives the view model.
        if (settingsViewModel.isSecurityScanAvailable) {
            this.item { SecurityScanItem(showIcons, onSecurityScanClick) }
        }
        if (settingsViewModel.isWebShieldAvailable) {
            this.item { WebShieldItem(showIcons, webShieldState, settingsViewModel) }
        }
        // dwVpnState is compared to true in each branch below, so both false and null render the
        // off title, the off description and the critical colour.
        if (settingsViewModel.isDwVpnAvailable) {
            this.item {
                ActionWidget(
                        iconRes = if (showIcons) AppResources.drawable.ic_scan_dwvpn else null,
                        trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
                        iconTint = ASBTheme.colors.onBackground,
                        trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                        onClick = onDwVpnClick,
                        title = if (dwVpnState.value == true) {
                            stringResource(AppResources.string.ssp_pro_dw_vpn)
                        } else {
                            stringResource(AppResources.string.appwidget_dw_off)
                        },
                        description = if (dwVpnState.value == true) {
                            // When the state is true, the description fills two format arguments
                            // of zs_text_vpn from dwVpnLocation. If the location is null, both
                            // arguments become empty strings instead of failing.
                            stringResource(
                                    AppResources.string.zs_text_vpn,
                                    settingsViewModel.dwVpnLocation?.city ?: "",
                                    settingsViewModel.dwVpnLocation?.countryShort ?: "")
                        } else {
                            stringResource(AppResources.string.spc_dw_vpn_off_descr)
                        },
                        descriptionColor = if (dwVpnState.value == true) {
                            ASBTheme.colors.accent
                        } else {
                            ASBTheme.colors.critical
                        },
                        testTag = "security_device-wide_vpn")
            }
        }
        // The browser lock row has no availability check and always appears in the security group.
        this.item {
            ActionWidget(
                    iconRes = if (showIcons) AppResources.drawable.ic_browser_lock else null,
                    trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
                    iconTint = ASBTheme.colors.onBackground,
                    trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                    onClick = onSettingsBrowserLockClick,
                    title = stringResource(AppResources.string.settings_browser_lock),
                    testTag = "security_browser_lock")
        }
        // When media vault is unavailable, advanced settings directly follows browser lock.
        if (settingsViewModel.isMediaVaultAvailable) {
            this.item {
                ActionWidget(
                        iconRes = if (showIcons) AppResources.drawable.ic_media_vault else null,
                        trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
                        iconTint = ASBTheme.colors.onBackground,
                        trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                        onClick = onMediaVaultClick,
                        title = stringResource(AppResources.string.settings_media_vault),
                        testTag = "security_media_vault")
            }
        }
        // Advanced settings is always shown and closes the security group before the next spacer.
        this.item {
            ActionWidget(
                    iconRes = if (showIcons) AppResources.drawable.ic_settings else null,
                    trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
                    iconTint = ASBTheme.colors.onBackground,
                    trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                    onClick = onAdvancedSettingsClick,
                    title = stringResource(AppResources.string.settings_advanced),
                    testTag = "security_advanced_settings")
        }
        // Second unconditional spacer, ending the security group before the general rows.
        this.item {
            Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ASBTheme.dimensions.xl_8))
        }
        // From here most gates are the available flags of feature or manager objects rather than
        // SettingsViewModel properties. The app-widget row is the exception.
        if (PrivacyStatisticsFeature.available) {
            this.item {
                ActionWidget(
                        iconRes = if (showIcons) AppResources.drawable.ic_security_privacy_center else null,
                        trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
                        iconTint = ASBTheme.colors.onBackground,
                        trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                        onClick = onPrivacyStatisticsClick,
                        title = stringResource(AppResources.string.privacy_statistic_menu),
                        testTag = "general_privacy_statistics")
            }
        }

        if (SearchEngineFeature.available) {
            this.item {
                // The click passes the current engine id, or -1L when searchEngineState holds
                // null. The description looks the engine up through getSe, and both a null id and
                // a null lookup result show an empty description.
                ActionWidget(
                        iconRes = if (showIcons) AppResources.drawable.ic_search else null,
                        trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
                        iconTint = ASBTheme.colors.onBackground,
                        trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
                        onClick = { onSearchEngineClick(searchEngineState.value ?: -1L) },
                        title = stringResource(AppResources.string.title_searchengines),
                        description = searchEngineState.value?.let { settingsViewModel.getSe(it)?.name } ?: "",
                        testTag = "general_search_engine")
            }
        }
        // Like the rows that follow, the password manager row is invoked with the item scope.
        if (PasswordManager.available) {
            this.item { PasswordManagerItem(showIcons, onPasswordManagerClick)(this) }
        }

        // Default browser, dark mode and restore-defaults rows have no availability check.
        this.item { DefaultBrowserItem(showIcons, onDefaultBrowserClick, defaultBrowserState)(this) }
        // The dark mode row receives the day/night view model and the context but no click
        // callback.
        this.item { DarkModeItem(showIcons, dayNightViewModel, context)(this) }
        // The notifications row is the only row in this group built without the showIcons flag.
        if (SettingsManager.notifications.available) {
            this.item { NotificationsItem(settingsViewModel, context)(this) }
        }
        // The suggestions row reads searchSuggestionsState, whose null value reaches the row
        // unchanged.
        if (SearchSuggestionsManager.available) {
            this.item {
                SearchSuggestionsItem(showIcons, searchSuggestionsState, settingsViewModel)(this)
            }
        }
        // The restore-defaults row is the only row given the activity as well as the context.
        this.item { RestoreDefaultsItem(showIcons, settingsViewModel, context, activity)(this) }
        // The app-widget row is gated by a SettingsViewModel flag and closes the general group.
        if (settingsViewModel.isAppWidgetAvailable) {
            this.item { AppWidgetsItem(showIcons, onAppWidgetClick)(this) }
        }
        // Third unconditional spacer, separating the general rows from the help rows.
        this.item {
            Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ASBTheme.dimensions.xl_8))
        }
        // The help and feedback rows both open their link through openBrowser.
        this.item { HelpItem(showIcons, openBrowser, context)(this) }
        // The feedback row receives both its own click callback and openBrowser.
        this.item { FeedbackItem(showIcons, context, onFeedbackClick, openBrowser)(this) }
        // The about row is always listed. The reset row is added only when
        // SettingsManager.reset is available.
        this.item { AboutItem(showIcons, onAboutClick)(this) }
        if (SettingsManager.reset.available) {
            // resetState is the only MutableState passed into any row. Like the ad-block, scan and
            // shield rows, this row is called directly instead of being invoked with the item
            // scope.
            this.item { ResetBrowserItem(resetState, showIcons) }
        }
    }
}
