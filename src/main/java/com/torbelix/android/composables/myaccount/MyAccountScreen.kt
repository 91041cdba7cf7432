/*
 * Builds the My Account settings screen from the state of two view models. Values collected from
 * `MyAccountViewModel` flows feed text builders on that view model, and their results fill a
 * scrolling column inside a collapsing app bar. The column has a header, a subscription section
 * whose content depends on whether `proFlow` is true, and a sign-out button shown only to
 * signed-in accounts. Navigation is handed back to the caller through the click callbacks, while
 * cancelling and signing out go straight to the view models.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.avast.android.core.account.AccountState
import com.avast.android.core.account.BrowserAccount
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.fragments.main.settings.myaccount.auth.AuthViewModel
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.rewardsType
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Both view models default to `viewModel()`, so the screen gets the instances scoped to the
 * current owner unless the caller passes others, for example in a preview.
 */
@Composable
@ExperimentalMaterialApi
fun MyAccountScreen(
    viewModel: MyAccountViewModel = viewModel(),
    authViewModel: AuthViewModel = viewModel(),
    onRewardsClick: () -> Unit,
    onClickProCustomerSupport: () -> Unit,
    onClickUpgradeToPro: () -> Unit,
    onClickHeader: () -> Unit,
) {
    val context = LocalContext.current
    // Each `by` delegate reads a collected State, so a new value from any of these four flows
    // recomposes this whole function.
    val proFeature by viewModel.proFeature.collectAsStateLifecycleAware()
    val hasNewRewards by viewModel.hasNewRewardsStateFlow.collectAsStateLifecycleAware()
    val proFlow by viewModel.proFlow.collectAsStateLifecycleAware()
    val accountDetails by viewModel.accountDetailsStateFlow.collectAsStateLifecycleAware()

    // `accountDetails` is a pair: `first` may be null, which is why later checks use
    // `account?.state`, and `second` goes through `toInt()` before it is used as the level.
    val account = accountDetails.first
    val accountLevel = accountDetails.second.toInt()

    // This is called during composition, so the header texts are rebuilt on every recomposition.
    // The two trailing `false` flags are passed as they stand.
    val (accountTitleText, accountSubtitleText) = viewModel.updateAccountHeader(
        LocalContext.current,
        account,
        accountLevel,
        false,
        false
    )

    // Either text may be null. The pro branch swaps a null for an empty string before showing it.
    val (proTitleText, proSubtitleText) = viewModel.updateProFeature(context, proFeature)

    CollapsingAppBarScreen(
        title = stringResource(AppResources.string.settings_my_account)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
        ) {
            // Arguments are positional, so their order must match the header's parameter list. The
            // empty lambda is a no-op for that callback slot, and a null title becomes an empty
            // string.
            MyAccountHeader(
                viewModel.accountState,
                viewModel.storedAccountState,
                proFlow,
                false,
                accountTitleText.orEmpty(),
                accountSubtitleText,
                true,
                hasNewRewards,
                {},
                onRewardsClick,
                onClickHeader,
                viewModel.rewardsAvailable
            )

            Text(
                modifier = Modifier.padding(
                    start = dimensionResource(id = AppResources.dimen.gs_menu_side),
                    top = dimensionResource(id = AppResources.dimen.gs_menu_side),
                    bottom = dimensionResource(id = AppResources.dimen.gs_menu_item_padding_vertical)
                ),
                text = stringResource(AppResources.string.myaccount_settings_manage_subscription),
                color = ASBTheme.colors.onBackground,
                style = rewardsType.h1,
            )
            // Without a subscription, the screen shows a message and possibly an upgrade card.
            // With one, it shows plan details, support and a cancel link.
            if (!proFlow) {
                Text(
                    modifier = Modifier.padding(
                        start = dimensionResource(id = AppResources.dimen.gs_menu_side),
                        bottom = dimensionResource(id = AppResources.dimen.gs_menu_item_padding)
                    ),
                    text = stringResource(AppResources.string.myaccount_settings_no_subscription),
                    color = ASBTheme.colors.onBackground,
                    style = rewardsType.h1,
                )

                // The card is composed only when the upgrade feature is available, and it is
                // marked visible only for a signed-in account. Restoring a purchase reuses the
                // header click callback.
                if (UpgradeManager.available) {
                    MyAccountCard(
                        isVisible = account?.state == AccountState.SIGNED_IN,
                        onClickUpgradeToPro = onClickUpgradeToPro,
                        onClickRestorePurchase = onClickHeader
                    )
                }
            } else {
                // The texts come from `updateProFeature`, so they follow the latest `proFeature`
                // value.
                MyAccountWidget(
                    title = proTitleText ?: "",
                    description = proSubtitleText ?: ""
                )
                MyAccountWidget(
                    title = stringResource(AppResources.string.myaccount_settings_support),
                    description = stringResource(AppResources.string.myaccount_settings_support_body),
                    iconResId = com.torbelix.android.utils.R.drawable.ic_chevron_right,
                    onClick = {
                        onClickProCustomerSupport()
                    }
                )
                // A click hands the context to the view model, which handles the cancellation.
                // Nothing on this screen changes directly as a result.
                MyAccountWidget(
                    title = stringResource(AppResources.string.myacount_settings_cancel_sub_title),
                    description = stringResource(AppResources.string.myacount_settings_cancel_sub_body),
                    iconResId = AppResources.drawable.ic_link,
                    onClick = {
                        viewModel.cancelSubscription(context)
                    }
                )
            }
            // This check does not depend on `proFlow`, so signed-in users see Sign Out whether or
            // not they have a subscription.
            if (account?.state == AccountState.SIGNED_IN) {
                // The auth view model is cleared first, then the async sign-out starts, tagged
                // with this screen for tracking.
                Button(
                    onClick = {
                        authViewModel.clear()
                        viewModel.signOutAsync(TrackedScreen.MyAccountSettingsTab)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = AppResources.dimen.gs_menu_side),
                            vertical = dimensionResource(id = AppResources.dimen.gs_menu_side)
                        ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ASBTheme.colors.brand),
                ) {
                    Text(
                        text = "Sign Out",
                        color = ASBTheme.colors.onBrand,
                        style = rewardsType.h1,
                    )
                }
            }
        }
    }
}
