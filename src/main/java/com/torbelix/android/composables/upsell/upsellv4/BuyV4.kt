/*
 * Shows the shared buy card with the yearly plan only.
 */
package com.torbelix.android.composables.upsell.upsellv4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.avast.android.core.account.AccountState
import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.composables.upsell.upsellcommon.BuyCard

/** Buy card of upsell variant 4: the yearly plan only. */
@Composable
fun BuyV4(
    modifier: Modifier,
    setupDisclaimerLink: (String) -> Unit,
    onBtnLoginClick: () -> Unit,
    onPurchaseBtn: (BillingPeriod) -> Unit,
    yearlyFullPrice: String?,
    yearlyDealPrice: String?,
    clientState: AccountState,
) {
    // A null monthlyPrice fails BuyCard's isNullOrBlank test, so no monthly button is drawn; the
    // header stays the default empty lambda.
    BuyCard(modifier, setupDisclaimerLink, onBtnLoginClick, onPurchaseBtn, null, yearlyFullPrice, yearlyDealPrice, clientState)
}
