/*
 * Feeds the shared buy card like variant 5 but with no sign-in link: both plans when isBuyNow,
 * else the yearly trial with its billing line.
 */
package com.torbelix.android.composables.upsell.upsellv7

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.composables.upsell.upsellcommon.BuyCard
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/** Buy card of upsell variant 7: both plans when [isBuyNow], else the yearly trial; no sign-in link. */
@Composable
fun BuyV7(
    modifier: Modifier,
    isBuyNow: Boolean,
    setupDisclaimerLink: (String) -> Unit,
    onPurchaseBtn: (BillingPeriod) -> Unit,
    monthlyPrice: String?,
    yearlyFullPrice: String?,
    yearlyDealPrice: String?,
) {
    // The null login callback makes BuyCard skip RestorePurchase before the account state is
    // tested, so the null clientState is never compared.
    BuyCard(
        modifier, setupDisclaimerLink, null, onPurchaseBtn,
        if (isBuyNow) monthlyPrice else null, yearlyFullPrice, yearlyDealPrice, null
    ) {
        if (!isBuyNow) {
            // The price falls back from the deal price to the full price to an empty string, as in
            // variant 5.
            Text(
                text = stringResource(R.string.pro_trial_billing, yearlyDealPrice ?: yearlyFullPrice ?: ""),
                color = ASBTheme.colors.onBackgroundSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
