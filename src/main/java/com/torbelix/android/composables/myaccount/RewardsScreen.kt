/*
 * Shows the rewards page of the account area, built from live view-model state and click callbacks
 * passed in by the caller. Three view-model flows are collected into Compose state, so any new
 * emission recomposes the screen. Account details and the sync flags are turned into the header's
 * title and subtitle, and the header sits in a scrollable column under a collapsing app bar. Below
 * it come a rewards heading and three action rows. Each row only forwards its click to the
 * callback the caller supplied.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.rewardsType
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Both view models default to viewModel(), so they are scoped to the current owner unless a caller
 * injects its own; the five lambdas are forwarded untouched.
 */
@Composable
fun RewardsScreen(
    myAccountViewModel: MyAccountViewModel = viewModel(),
    syncViewModel: SyncViewModel = viewModel(),
    onRewardsClick: () -> Unit,
    onClickSync: () -> Unit,
    onReferAFriendClick: () -> Unit,
    onPromoCodesClick: () -> Unit,
    onRewardHistoryClick: () -> Unit
) {
    // Lifecycle-aware collection ties these reads to the lifecycle, and each .value read below
    // subscribes this composable to recomposition.
    val isProFlow = myAccountViewModel.proFlow.collectAsStateLifecycleAware()
    val hasNewRewardsFlow =
        myAccountViewModel.hasNewRewardsStateFlow.collectAsStateLifecycleAware()
    val accountDetailsFlow =
        myAccountViewModel.accountDetailsStateFlow.collectAsStateLifecycleAware()
    // Destructuring calls component1 and component2 on the current account-details value, so that
    // type must keep this two-part order.
    val (typeResId, vipColor) = accountDetailsFlow.value
    // Runs on every recomposition and returns a pair of title and subtitle; the sync flags are
    // read directly from syncViewModel, not collected here.
    val (headerTitle, headerSub) = myAccountViewModel.updateAccountHeader(
        LocalContext.current,
        typeResId,
        vipColor,
        syncViewModel.isSyncOn,
        syncViewModel.isSyncAvailable
    )
    CollapsingAppBarScreen(
        title = stringResource(R.string.settings_my_account)
    ) {
        // fillMaxSize with verticalScroll lets the header, heading and rows scroll together when
        // they are taller than the available space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // Tapping the header calls onClickSync, and a null headerTitle is shown as an empty
            // string.
            MyAccountHeader(
                accountShared = myAccountViewModel.accountState,
                accountState = myAccountViewModel.storedAccountState,
                showPro = isProFlow.value,
                title = headerTitle.orEmpty(),
                description = headerSub,
                settingsSelected = false,
                showRewardsBadge = hasNewRewardsFlow.value,
                onRewardsClick = onRewardsClick,
                onClickHeader = onClickSync,
                showTabs = myAccountViewModel.rewardsAvailable
            )
            // Start and top use the side menu margin while bottom uses the item padding, and no
            // end padding is set.
            Text(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.gs_menu_side),
                    top = dimensionResource(R.dimen.gs_menu_side),
                    bottom = dimensionResource(R.dimen.gs_menu_item_padding_vertical)
                ),
                text = stringResource(R.string.myaccount_rewards),
                color = ASBTheme.colors.onBackground,
                style = rewardsType.h1
            )
            // The three rows share icon size and accent tint; their on-screen order follows call
            // order: refer, promo codes, history.
            ActionWidget(
                title = stringResource(R.string.myaccount_rewards_refer_title),
                description = stringResource(R.string.myaccount_rewards_refer_body),
                iconRes = R.drawable.ic_giftbox,
                iconSize = dimensionResource(R.dimen.icon_size_default),
                iconTint = ASBTheme.colors.accent,
                onClick = onReferAFriendClick
            )
            ActionWidget(
                title = stringResource(R.string.myaccount_rewards_promocode_title),
                description = stringResource(R.string.myaccount_rewards_promocode_body),
                iconRes = R.drawable.ic_promo_code,
                iconSize = dimensionResource(R.dimen.icon_size_default),
                iconTint = ASBTheme.colors.accent,
                onClick = onPromoCodesClick
            )
            ActionWidget(
                iconRes = R.drawable.ic_rewards_history,
                iconSize = dimensionResource(R.dimen.icon_size_default),
                iconTint = ASBTheme.colors.accent,
                title = stringResource(R.string.myaccount_history_header_title),
                description = stringResource(R.string.myaccount_history_header_body2),
                onClick = onRewardHistoryClick
            )
        }
    }
}
