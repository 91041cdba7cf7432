/*
 * Turns product details fetched from the legacy repository into ProOffer values and keeps the
 * latest OfferState both in a plain field and in LiveData. getSupportedOffers parses the JSON id
 * list, fetches and converts the details, then records a Prepared state holding them. update only
 * moves a state that is not yet Prepared to an empty Prepared one.
 */
package com.avast.android.secure.browser.billing.offers

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails
import com.torbelix.android.legacy.repo.LegacyRepository
import javax.inject.Inject

class OfferManagerImpl @Inject constructor (
    val legacyRepository: LegacyRepository
) : OfferManager {
    override suspend fun update(force: Boolean) {
        // An existing Prepared state, even one holding offers, is left untouched here.
        if (getState() !is OfferState.Prepared) {
            val state = OfferState.Prepared(listOf())
            if (_state != state) {
                _state = state
                // postValue hands the value to the main thread, so observers may see only the last
                // of several quick posts while getState already returns the new state.
                _stateFlow.postValue(_state)
            }
        }
    }

    override suspend fun getSupportedOffers(skuJson: String): List<ProOffer> {
        val skuArray = getSkuArray(skuJson)
        // Null details are dropped, so the result can be shorter than the id array; three ids with
        // one unknown give two offers.
        val skuDetailsResult = legacyRepository.getSkuDetails(*skuArray).map { skuDetails ->
            skuDetails?.let { convertOffer(it) }
        }.filterNotNull()

        val state = OfferState.Prepared(skuDetailsResult)
        // Data-class equality means a state equal to the current one is neither stored nor posted
        // again.
        if (_state != state) {
            _state = state
            _stateFlow.postValue(_state)
        }
        return skuDetailsResult
    }

    companion object {
        private fun convertOffer(it: SkuDetails): ProOffer {
            // The sku fills both of the first two ProOffer parameters.
            return ProOffer(it.sku, it.sku, it.price, it.title, it.description, it.priceAmountMicros, it.priceCurrencyCode, it.freeTrialPeriod, it.introductoryPrice, it.introductoryPriceAmountMicros, it.introductoryPricePeriod, it.introductoryPriceCycles, it.originalPrice, it.originalPriceAmountMicros)
        }
    }

    override suspend fun getIdentityPrice(): Long {
        val skuDetails = legacyRepository.getSkuDetails("tenta.identity")
        // A missing product yields 0 instead of null.
        return skuDetails?.originalPriceAmountMicros ?: 0
    }

    override fun getOffer(sku: String): ProOffer? {
        val skuDetails = legacyRepository.getSkuDetails(sku) ?: return null
        return convertOffer(skuDetails)
    }

    override fun getState() = _state
    override fun getStateFlow() = _stateFlow
    private var _state: OfferState = OfferState.NotStarted()
    private val _stateFlow = MutableLiveData<OfferState>()
}
