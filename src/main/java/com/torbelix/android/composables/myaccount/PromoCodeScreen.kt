/*
 * Picks a landscape or portrait promo-code layout from the current configuration and hands both
 * the same state and callbacks. The text value, message resource id and redeem flag come from the
 * caller, and edits and clicks go back out through the lambdas. The only state kept here is one
 * remembered FocusRequester. Both layouts sit inside a CollapsingAppBarScreen with the promo-code
 * title and no actions.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources

/**
 * Takes the screen state as plain parameters, so the caller owns promoCode, messageResId and
 * redeemEnabled and must recompose this with new values.
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun PromoCodeScreen(
    promoCode: TextFieldValue,
    onPromoCodeChange: (TextFieldValue) -> Unit,
    onClickRewardHistory: (String) -> Unit,
    onClickReferAFriend: (String) -> Unit,
    onClickRedeem: () -> Unit,
    messageResId: Int?,
    redeemEnabled: Boolean
) {
    // Remembered above the orientation branch, so one FocusRequester is kept across recompositions
    // and given to whichever layout is shown.
    val focusRequester = remember { FocusRequester() }
    val configuration = LocalConfiguration.current
    // Reading LocalConfiguration.current subscribes this composable to configuration changes, so a
    // new orientation recomposes it and switches branches.
    val isLandscape = checkLandscapeOrientation(configuration)
    if (isLandscape)
        PromoCodeScreenLandScape(
            promoCode,
            onPromoCodeChange,
            focusRequester,
            onClickRewardHistory,
            onClickReferAFriend,
            onClickRedeem,
            messageResId,
            redeemEnabled
        )
    else
        PromoCodeScreenPortrait(
            promoCode,
            onPromoCodeChange,
            focusRequester,
            onClickRewardHistory,
            onClickReferAFriend,
            onClickRedeem,
            messageResId,
            redeemEnabled
        )
}

/**
 * Makes the whole content vertically scrollable with page side padding, and lays it out in a
 * ConstraintLayout.
 */
@ExperimentalComposeUiApi
@Composable
fun PromoCodeScreenLandScape(
    promoCode: TextFieldValue,
    onPromoCodeChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester,
    onClickRewardHistory: (String) -> Unit,
    onClickReferAFriend: (String) -> Unit,
    onClickRedeem: () -> Unit,
    messageResId: Int?,
    redeemEnabled: Boolean
) {
    val focusManager = LocalFocusManager.current
    val context = LocalView.current
    CollapsingAppBarScreen(
        title = stringResource(id = AppResources.string.myaccount_rewards_promocode_title),
        actions = {},
        content = {
            val scrollState = rememberScrollState()
            val modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = dimensionResource(id = AppResources.dimen.cm_page_content_side))

            ConstraintLayout(modifier = modifier) {
                // The builder gets the ConstraintLayout scope first and an empty lambda second,
                // and its result is invoked at once so the content is emitted inside this
                // ConstraintLayout.
                PromoCodeScreenLandScapeContent(
                    this, {}, onClickRewardHistory, onClickRedeem, redeemEnabled,
                    onClickReferAFriend, focusRequester, messageResId, promoCode,
                    onPromoCodeChange, focusManager
                )()
            }
        }
    )
}

/**
 * Unlike the landscape variant, this adds no scrolling or padding of its own and leaves layout to
 * the portrait content builder.
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun PromoCodeScreenPortrait(
    promoCode: TextFieldValue,
    onPromoCodeChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester,
    onClickRewardHistory: (String) -> Unit,
    onClickReferAFriend: (String) -> Unit,
    onClickRedeem: () -> Unit,
    messageResId: Int?,
    redeemEnabled: Boolean
) {
    val focusManager = LocalFocusManager.current
    CollapsingAppBarScreen(
        title = stringResource(id = AppResources.string.myaccount_rewards_promocode_title),
        actions = {},
        content = {
            CompositionLocalProvider(
                LocalOverscrollConfiguration provides null
            ) {
                // Providing null for LocalOverscrollConfiguration turns off the overscroll effect
                // for everything composed in this block, and the builder's returned lambda is
                // invoked immediately inside it.
                PromoCodeScreenPortraitContent(
                    onClickRewardHistory,
                    onClickRedeem,
                    redeemEnabled,
                    onClickReferAFriend,
                    focusRequester,
                    messageResId,
                    promoCode,
                    onPromoCodeChange,
                    focusManager
                )()
            }
        }
    )
}
