package com.torbelix.android.legacy.api

import com.android.billingclient.api.SkuDetails

/**
 * Lambda for determining if the user can purchase an item.  Returns
 * `true` if the SKU is unpurchased and the SKU details are not null, otherwise `false`.
 */
internal class CanPurchase {
    /**
     * Any state other than unpurchased gives false, and so does null details.
     */
    suspend operator fun invoke(
        state: LegacyBillingApiImpl.SkuState,
        details: SkuDetails?
    ): Boolean = state == LegacyBillingApiImpl.SkuState.SKU_STATE_UNPURCHASED
            && details != null
}
