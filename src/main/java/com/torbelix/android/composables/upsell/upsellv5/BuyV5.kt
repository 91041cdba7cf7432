/*
 * Feeds the shared buy card and switches on isBuyNow between a two-plan layout and a trial layout;
 * in the trial layout, a header line states the price charged.
 */
package com.torbelix.android.composables.upsell.upsellv5

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.avast.android.core.account.AccountState
import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.composables.upsell.upsellcommon.BuyCard
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Buy card of upsell variant 5 (and of variants 1 to 3 in the offer state): both plans when
 * [isBuyNow], else the yearly trial with the price charged after it.
 */
@Composable
fun BuyV5(
    modifier: Modifier,
    isBuyNow: Boolean,
    setupDisclaimerLink: (String) -> Unit,
    onBtnLoginClick: () -> Unit,
    onPurchaseBtn: (BillingPeriod) -> Unit,
    monthlyPrice: String?,
    yearlyFullPrice: String?,
    yearlyDealPrice: String?,
    clientState: AccountState,
) {
    // The monthly price is passed only when isBuyNow; otherwise null hides the monthly button and
    // leaves only the yearly one.
    BuyCard(
        modifier, setupDisclaimerLink, onBtnLoginClick, onPurchaseBtn,
        if (isBuyNow) monthlyPrice else null, yearlyFullPrice, yearlyDealPrice, clientState
    ) {
        if (!isBuyNow) {
            // The price falls back from the deal price to the full price to an empty string: with
            // a null deal price and a full price of 59.99, the line shows 59.99.
            Text(
                text = stringResource(R.string.pro_trial_billing, yearlyDealPrice ?: yearlyFullPrice ?: ""),
                color = ASBTheme.colors.onBackgroundSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
