package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.avast.android.core.account.AccountState
import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * The bottom card of the upsell screen: [header], the yearly button, the monthly button when a
 * monthly price is given, the restore-purchase (sign-in) link for a user who is not signed in,
 * and the legal disclaimer whose links go to [setupDisclaimerLink].
 */
@Composable
internal fun BuyCard(
    modifier: Modifier,
    setupDisclaimerLink: (String) -> Unit,
    onBtnLoginClick: (() -> Unit)?,
    onPurchaseBtn: (BillingPeriod) -> Unit,
    monthlyPrice: String?,
    yearlyFullPrice: String?,
    yearlyDealPrice: String?,
    clientState: AccountState?,
    header: @Composable () -> Unit = {},
) {
    val gap = dimensionResource(R.dimen.pro_content_padding_small)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ASBTheme.colors.background)
            .padding(horizontal = dimensionResource(R.dimen.pro_content_side), vertical = gap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        header()
        ProButtonYearly(
            modifier = Modifier.fillMaxWidth().padding(top = gap),
            oldPrice = yearlyFullPrice,
            price = yearlyDealPrice,
            onPurchaseBtn = onPurchaseBtn,
            showOnlyPrice = false
        )
        if (!monthlyPrice.isNullOrBlank()) {
            ProButtonMonthly(
                modifier = Modifier.fillMaxWidth().padding(top = gap),
                monthlyButtonText = monthlyPrice,
                onPurchaseBtn = onPurchaseBtn
            )
        }
        if (onBtnLoginClick != null && clientState != AccountState.SIGNED_IN) {
            RestorePurchase(modifier = Modifier.padding(top = gap), onClick = onBtnLoginClick)
        }
        LinkifyString(
            modifier = Modifier.fillMaxWidth().padding(top = gap),
            textRes = R.string.pro_disclaimer,
            textSize = 12f,
            color = ASBTheme.colors.onBackgroundSecondary,
            onLinkPressed = setupDisclaimerLink
        )
    }
}

/** Buy card of upsell variants 1 to 3 in the buy-now state: yearly and monthly plans. */
@Composable
fun BuyV1V2V3(
    modifier: Modifier,
    setupDisclaimerLink: (String) -> Unit,
    onBtnLoginClick: () -> Unit,
    onPurchaseBtn: (BillingPeriod) -> Unit,
    monthlyPrice: String?,
    yearlyFullPrice: String?,
    yearlyDealPrice: String?,
    upsellVariant: Int,
    clientState: AccountState,
) {
    BuyCard(modifier, setupDisclaimerLink, onBtnLoginClick, onPurchaseBtn, monthlyPrice, yearlyFullPrice, yearlyDealPrice, clientState) {
        // variant 1 states the cancellation terms; 2 and 3 show them on their pages in landscape
        if (upsellVariant == 1) CancelAnytimeDisclaimer(Modifier)
    }
}
