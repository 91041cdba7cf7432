/*
 * Builds the per-site ad-block switch row: the blocked count, ad count and checked flag are read
 * from their states on each recomposition and turned into localized strings for a SwitchWidget,
 * whose toggles are routed to onChange.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
internal fun AdBlockVisibilityContent(
    showIcon: Boolean,
    onChange: (newValue: Boolean) -> Unit,
    checkedState: State<Boolean>,
    blockedCountState: State<String>,
    adCountState: State<Int>
) {
    val adsBlockedTxt = stringResource(
        id = R.string.spc_blockads_block,
        blockedCountState.value
    )
    // Zero ads uses its own string with no count; any other value, such as 3, is formatted into
    // spc_adcount.
    val adCountTxt = when(adCountState.value) {
        0 -> stringResource(id = R.string.spc_adcount_0)
        else -> stringResource(
            id = R.string.spc_adcount,
            adCountState.value
        )
    }
    val adCountOnTxt = stringResource(id = R.string.spc_blockads_on_allow)
    SwitchWidget(
        testTag = "security_adblock_host",
        title = adsBlockedTxt,
        description = adCountTxt,
        descriptionSecondary = adCountOnTxt,
        descriptionColor = ASBTheme.colors.onBackgroundSecondary,
        titleIcon = when(showIcon) {
            true -> R.drawable.ic_adblock_site_on
            false -> null
        },
        titleIconTint = ASBTheme.colors.onBackground,
        onSwitch = remember(onChange, checkedState) { AdBlockSwitchClick(checkedState, onChange) },
        checked = checkedState.value
    )
}
