/*
 * Declares the subscription billing operations. It has plain reads of the active purchase and of
 * the SKU details, flows for each SKU's purchase state and for the billing-flow state, and a
 * suspending refresh for given SKUs.
 */
package com.torbelix.android.legacy.api

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/** Google Play subscriptions of the legacy account: SKU details, purchase states and the purchase flow. */
interface LegacyBillingApi {
    fun getActiveSubscription(): Purchase?
    fun getBillingFlowInProcess(): Flow<Boolean>
    fun getSkuDetails(sku: String): SkuDetails?
    fun getSkuDetails(vararg skus: String): List<SkuDetails>
    /**
     * These return flows rather than single values, so callers see later changes in purchase state
     * and details.
     */
    fun isPurchased(sku: String): Flow<Boolean>
    fun canPurchase(sku: String): Flow<Boolean>
    fun launchBillingFlow(activity: Activity?, sku: String, vararg upgradeSkus: String)
    fun loadNewSubscriptions(): SharedFlow<Purchase>
    suspend fun refresh(forSkus: List<String>)
}
