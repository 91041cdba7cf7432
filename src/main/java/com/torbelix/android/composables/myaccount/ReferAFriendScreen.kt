/*
 * Shows the refer-a-friend page by collecting a referral link from the view model and choosing a
 * landscape or portrait variant from the current configuration. Both variants get the same copy
 * and share lambdas, which call the view model with the top-level context and the same tracked
 * screen. Each variant creates its own snackbar host state and coroutine scope. Each wraps its
 * content in a collapsing app bar screen with an empty navigation icon. It then passes the link,
 * callbacks, context, snackbar state and scope to a layout inside a ConstraintLayout.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

@Composable
fun ReferAFriendScreen(model: MyAccountViewModel = viewModel()) {
    // Reading the state through by subscribes this composable, so each new link recomposes the
    // screen. The link is typed nullable all the way down to both variants.
    val referralLink by model.referralLinkStateFlow.collectAsStateLifecycleAware()
    val context = LocalContext.current
    // Reading LocalConfiguration makes a configuration change such as rotation recompose this
    // branch. The branches differ only in which variant they call; their callbacks are identical.
    if (checkLandscapeOrientation(LocalConfiguration.current)) {
        // Copy sends a fixed string resource and the literal copy_promo along with the link, while
        // share sends only the link and the screen.
        ReferAFriendScreenLandScape(
            referralLink = referralLink,
            onCopy = {
                model.copyToClipboard(
                    context,
                    AppResources.string.myaccount_rewards_redeem_promocode,
                    referralLink,
                    TrackedScreen.MyAccountRewardsReferAFriend,
                    "copy_promo",
                )
            },
            onShare = {
                model.shareReferralLink(
                    context,
                    referralLink,
                    TrackedScreen.MyAccountRewardsReferAFriend,
                )
            },
        )
    } else {
        ReferAFriendScreenPortrait(
            referralLink = referralLink,
            onCopy = {
                model.copyToClipboard(
                    context,
                    AppResources.string.myaccount_rewards_redeem_promocode,
                    referralLink,
                    TrackedScreen.MyAccountRewardsReferAFriend,
                    "copy_promo",
                )
            },
            onShare = {
                model.shareReferralLink(
                    context,
                    referralLink,
                    TrackedScreen.MyAccountRewardsReferAFriend,
                )
            },
        )
    }
}

/**
 * Landscape variant: pads the start, end and top but not the bottom, and sets no background of its
 * own.
 */
@Composable
fun ReferAFriendScreenLandScape(
    referralLink: String?,
    onCopy: () -> Unit,
    onShare: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one SnackbarHostState across recompositions. When the orientation branch
    // switches, this composable leaves composition and the state is dropped.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    // This scope is cancelled when the variant leaves composition. It is passed down so the layout
    // can launch snackbar work tied to this screen.
    val scope = rememberCoroutineScope()
    CollapsingAppBarScreen(
        title = stringResource(id = AppResources.string.settings_my_account),
        navigationIcon = {},
        snackbarHost = { CustomSnackBarHost(snackbarHostState) },
    ) {
        // The scroll modifier comes before padding, so the padding lies inside the scrollable
        // content.
        val modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = dimensionResource(id = AppResources.dimen.cm_page_content_side),
                end = dimensionResource(id = AppResources.dimen.cm_page_content_side),
                top = dimensionResource(id = AppResources.dimen.cm_page_content_side),
            )
        ConstraintLayout(modifier = modifier) {
            ReferAFriendLandScapeLayout(
                referralLink = referralLink,
                onCopy = onCopy,
                onShare = onShare,
                context = context,
                snackbarHostState = snackbarHostState,
                scope = scope,
            )
        }
    }
}

/**
 * Portrait variant: pads only horizontally and paints the theme background.
 */
@Composable
fun ReferAFriendScreenPortrait(
    referralLink: String?,
    onCopy: () -> Unit,
    onShare: () -> Unit,
) {
    val context = LocalContext.current
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val scope = rememberCoroutineScope()
    CollapsingAppBarScreen(
        title = stringResource(id = AppResources.string.settings_my_account),
        navigationIcon = {},
        snackbarHost = { CustomSnackBarHost(snackbarHostState) },
    ) {
        // The background is applied first, so it fills the area under the horizontal padding. The
        // padding precedes fillMaxSize and scroll, which keeps the scrolling region inset from
        // both sides.
        val modifier = Modifier
            .background(color = ASBTheme.colors.background)
            .padding(horizontal = dimensionResource(id = AppResources.dimen.cm_page_content_side))
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
        ConstraintLayout(modifier = modifier) {
            ReferAFriendPortraitLayout(
                referralLink = referralLink,
                onCopy = onCopy,
                onShare = onShare,
                context = context,
                snackbarHostState = snackbarHostState,
                scope = scope,
            )
        }
    }
}
