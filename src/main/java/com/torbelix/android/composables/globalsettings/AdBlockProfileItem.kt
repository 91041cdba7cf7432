/*
 * Renders the ad-block settings row as a clickable ActionWidget whose title and description depend
 * on the profile ordinal held in profileState. Any ordinal above AdBlockProfile.OFF's counts as
 * enabled, clicks go straight to onClick, and showIcon only decides whether the leading icon is
 * drawn.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
internal fun AdBlockProfileItem(
    profileState: State<Int?>,
    onClick: () -> Unit,
    showIcon: Boolean
) = ActionWidget(
    testTag = "security_adblock",
    title = when {
        // The state must hold a non-null ordinal here, because !! throws on null; for example, an
        // ordinal equal to OFF's picks the off title.
        profileState.value!! > AdBlockProfile.OFF.ordinal -> stringResource(R.string.spc_blockads_on)
        else -> stringResource(R.string.spc_blockads_off)
    },
    description = when {
        // When enabled, the profile's mode string is shown; otherwise, its title string is shown.
        profileState.value!! > AdBlockProfile.OFF.ordinal ->
            stringResource(AdBlockProfile.forOrdinal(profileState.value).mode)
        else -> stringResource(AdBlockProfile.forOrdinal(profileState.value).title)
    },
    iconRes = when (showIcon) {
        true -> R.drawable.ic_adblock_on
        false -> null
    },
    iconTint = ASBTheme.colors.onBackground,
    trailingIconRes = R.drawable.ic_mode_settings_chevron_right,
    trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
    descriptionColor = ASBTheme.colors.onBackgroundSecondary,
    onClick = onClick
)
