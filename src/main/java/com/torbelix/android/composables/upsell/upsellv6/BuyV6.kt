/*
 * Feeds the shared buy card with both plans. Its header adds a free-trial line above the
 * subscription disclaimer.
 */
package com.torbelix.android.composables.upsell.upsellv6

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

/** Buy card of upsell variant 6: both plans, headed by the free-trial line when [trialOffer]. */
@Composable
fun BuyV6(
    modifier: Modifier,
    setupDisclaimerLink: (String) -> Unit,
    onBtnLoginClick: () -> Unit,
    onPurchaseBtn: (BillingPeriod) -> Unit,
    monthlyPrice: String?,
    yearlyFullPrice: String?,
    yearlyDealPrice: String?,
    trialOffer: Boolean,
    clientState: AccountState,
) {
    // monthlyPrice is passed unchanged, so the monthly button shows whenever it is not null or
    // blank, with or without the trial.
    BuyCard(modifier, setupDisclaimerLink, onBtnLoginClick, onPurchaseBtn, monthlyPrice, yearlyFullPrice, yearlyDealPrice, clientState) {
        // The header is drawn above the yearly button, so with trialOffer the trial line comes
        // first, then the disclaimer.
        if (trialOffer) {
            Text(
                text = stringResource(R.string.pro_upsellv6_try_for_free),
                color = ASBTheme.colors.accent,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
        // Shown whether or not trialOffer is set.
        ChooseASubscriptionDisclaimer(Modifier)
    }
}
