/*
 * Acknowledges one purchase through the billing client, marks its SKUs acknowledged on success,
 * and then records it as the active subscription on the shared implementation.
 */
package com.torbelix.android.legacy.api

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.torbelix.android.utils.Logger

/**
 * Job for acknowledging a purchase.
 *
 * @property purchase the [Purchase] to be acknowledged.
 * @property impl the [LegacyBillingApiImpl] object.
 */
internal class AcknowledgePurchaseJob(
    private val purchase: Purchase,
    private val impl: LegacyBillingApiImpl
) {
    suspend operator fun invoke() {
        // Already acknowledged purchases skip the suspending acknowledge call and only update the
        // active subscription.
        if (purchase.isAcknowledged) {
            impl.setActiveSubscription(purchase)
            return
        }
        val ackResult = impl.billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        )
        when (ackResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Only an OK response marks every SKU of the purchase acknowledged; any other code
                // just logs and leaves SKU states unchanged.
                purchase.skus.forEach {
                    impl.setSkuState(it, LegacyBillingApiImpl.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                }
            }
            else -> {
                Logger.BILLING.e(AcknowledgeErrorLog(purchase))
            }
        }
        // Runs after both outcomes, so a failed acknowledgement still sets the active
        // subscription.
        impl.setActiveSubscription(purchase)
    }
}
