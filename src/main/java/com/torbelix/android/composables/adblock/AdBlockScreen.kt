/*
 * Draws the ad-block settings list from the single profile ordinal that the model's state flow
 * holds. The switch state, its text, each profile row's check mark and whether the rows are
 * enabled all derive from that one value. Taps go back to the model through setAdBlockOn or
 * changeAdBlockProfile. The screen keeps no state of its own, so it changes only when the flow
 * emits a new ordinal.
 */
package com.torbelix.android.composables.adblock

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.AdBlockViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Ad block on/off, the profile choice (enabled while on) and the way to the allow list.
 */
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun AdBlockScreen(
    model: AdBlockViewModel = viewModel(),
    onLearnMore: () -> Unit,
    onWhitelist: () -> Unit
) {
    val profileOrdinal by model.adBlockProfileStateFlow.collectAsStateLifecycleAware()
    // Any ordinal above OFF's counts as on. The comparison therefore relies on OFF being declared
    // before every other profile.
    val on = profileOrdinal > AdBlockProfile.OFF.ordinal
    // A null zoneName falls back to the generic ad-block title.
    CollapsingAppBarScreen(title = stringResource(model.zoneName ?: R.string.adblock_title)) {
        LazyColumn {
            item {
                // The switch asks for the opposite of the on value read in this composition. Its
                // description shows the mode of whichever profile the current ordinal names, OFF
                // included.
                SwitchWidget(
                    checked = on,
                    title = stringResource(if (on) R.string.spc_blockads_on else R.string.spc_blockads_off),
                    description = stringResource(AdBlockProfile.forOrdinal(profileOrdinal).mode),
                    testTag = "adblock_switch",
                    onSwitch = { model.setAdBlockOn(!on) }
                )
            }
            item(content = ComposableSingletonsAdBlockScreen.optionsHeaderLambda)
            // OFF is left out, so while ad blocking is off no row matches the current ordinal and
            // no check mark is drawn. The rows are also disabled then. Each test tag uses the
            // lowercased enum name.
            items(AdBlockProfile.entries.filter { it != AdBlockProfile.OFF }) { profile ->
                ActionWidget(
                    title = stringResource(profile.title),
                    description = stringResource(profile.mode),
                    trailingIconRes = if (profile.ordinal == profileOrdinal) R.drawable.ic_check_filled else null,
                    trailingIconTint = ASBTheme.colors.accent,
                    enabled = on,
                    testTag = "adblock_profile_${profile.name.lowercase()}",
                    onClick = { model.changeAdBlockProfile(profile.ordinal) }
                )
            }
            item(content = ComposableSingletonsAdBlockScreen.allowAdsHeaderLambda)
            // This row and the learn-more row only forward taps to the callbacks passed in.
            item {
                ActionWidget(
                    title = stringResource(R.string.adblock_allow_list),
                    testTag = "adblock_allow_list",
                    onClick = onWhitelist
                )
            }
            item {
                ActionWidget(
                    title = stringResource(R.string.adblock_learn_more),
                    titleColor = ASBTheme.colors.accent,
                    testTag = "adblock_learn_more",
                    onClick = onLearnMore
                )
            }
        }
    }
}
