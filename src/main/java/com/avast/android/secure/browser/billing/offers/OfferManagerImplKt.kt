/*
 * Turns a JSON array of product ids into a string array, falling back to the default ids on bad
 * input, and passes that list to the repository's billing setup refresh.
 */
package com.avast.android.secure.browser.billing.offers

import androidx.annotation.VisibleForTesting
import com.torbelix.android.utils.Logger
import org.json.JSONArray

suspend fun OfferManager.refreshBillingSetup(skuJson: String) {
    val skuArray = getSkuArray(skuJson)
    // The cast sits inside the try, so a receiver of another type is swallowed like any repository
    // failure.
    try {
        (this as OfferManagerImpl).legacyRepository.refreshBillingSetup(skuArray.toList())
    } catch (_: Throwable) {
        // failures while refreshing the billing setup are ignored
    }
}

@VisibleForTesting
internal fun getSkuArray(skuJson: String): Array<String> {
    // For example, ["a","b"] yields a and b, while malformed text logs an error and returns
    // DEFAULT_ACTIVE_SKUS.
    val skuArray = try {
        val skuJsonArray = JSONArray(skuJson)
        val array = Array<String>(skuJsonArray.length(), {idx -> skuJsonArray.getString(idx)})
        array
    } catch (_: Exception) {
        Logger.BILLING.e { "loading default tiers for invalid JSON $skuJson" }
        OfferManager.DEFAULT_ACTIVE_SKUS
    }
    return skuArray
}
