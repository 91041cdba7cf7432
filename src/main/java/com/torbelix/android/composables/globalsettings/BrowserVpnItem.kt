/*
 * Renders the browser VPN entry of a settings list as one ActionWidget row whose title,
 * description and description color switch on `vpnState.value`. Because that state is read during
 * composition, a change to its value recomposes the row. The location text comes from
 * `viewModel.browserVpnLocation`. The instance serves as lazy-list item content and ignores its
 * scope.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

// Settings row for the browser VPN; title, description and description color follow `vpnState`.
internal class BrowserVpnItem(
    private val viewModel: SettingsViewModel,
    private val showIcon: Boolean,
    private val onClick: () -> Unit,
    private val vpnState: State<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        ActionWidget(
            title = if (vpnState.value) {
                stringResource(AppResources.string.ssp_browser_vpn_on)
            } else {
                stringResource(AppResources.string.ssp_browser_vpn_off)
            },
            description = if (vpnState.value) {
                // When the VPN is on, the city and short country code are formatted into the
                // string; a null location fills both slots with empty text.
                stringResource(
                    AppResources.string.zs_text_vpn,
                    viewModel.browserVpnLocation?.city ?: "",
                    viewModel.browserVpnLocation?.countryShort ?: "",
                )
            } else {
                // When the VPN is off, this text is drawn in the theme's critical color instead of
                // the secondary one.
                stringResource(AppResources.string.spc_browser_vpn_off_descr)
            },
            iconRes = if (showIcon) AppResources.drawable.ic_scan_dwvpn else null,
            titleColor = ASBTheme.colors.onBackground,
            trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
            trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
            descriptionColor = if (vpnState.value) ASBTheme.colors.onBackgroundSecondary else ASBTheme.colors.critical,
            testTag = "security_vpn",
            onClick = onClick,
        )
    }
}
