/*
 * Declares the contract for loading purchasable offers and publishing their load state, plus the
 * fallback product ids and a five-minute cache lifetime used alongside it.
 */
package com.avast.android.secure.browser.billing.offers

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit

interface OfferManager {
    suspend fun update(force: Boolean)

    fun getStateFlow(): LiveData<OfferState>
    fun getState(): OfferState
    suspend fun getSupportedOffers(skuJson: String): List<ProOffer>

    suspend fun getIdentityPrice() : Long
    @WorkerThread fun getOffer(sku: String) : ProOffer?

    companion object {
        // Returned by getSkuArray whenever the given JSON cannot be parsed into an array.
        internal val DEFAULT_ACTIVE_SKUS = arrayOf(
            "dwvpn.monthly",
            "dwvpn.yearly",
            "dwvpn.buynow.monthly",
            "dwvpn.buynow.yearly"
        )

        // Five minutes, which is 300000 ms.
        internal val CACHE_TTL_IN_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }
}
