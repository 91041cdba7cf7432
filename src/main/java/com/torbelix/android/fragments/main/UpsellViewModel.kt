/*
 * Drives an upsell purchase screen. It loads purchasable offers from the billing manager, or from
 * a JSON copy cached in preferences when the offer state is not prepared. It then picks the
 * monthly and yearly offer that match the current trial mode and writes formatted prices into the
 * SavedStateHandle, where the public StateFlows read them. `initTiers` must have filled `tiers`,
 * and its main-thread callback must have run, before `getTier` or `updatePrices` can find offers.
 * Apart from `tiers`, all screen state lives in the SavedStateHandle, and an impression is
 * recorded once per trial or buy-now mode until `clear` runs.
 */
package com.torbelix.android.fragments.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.avast.android.core.account.AccountState
import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.billing.license.LicenseManagerState
import com.avast.android.secure.browser.billing.license.ProFeature
import com.avast.android.secure.browser.billing.offers.OfferState
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.components.upsell.UpsellUI
import com.torbelix.android.components.upsell.UpsellVariant
import com.torbelix.android.foreground.cards.PromoCardDeck
import com.torbelix.android.logic.firebase.RC
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import javax.inject.Inject
import javax.inject.Singleton

@HiltViewModel
class UpsellViewModel
@Inject
constructor(
        private val savedStateHandle: SavedStateHandle,
        @Singleton private val billingManager: BillingManager,
        private val prefPropsRepo: PrefPropsRepository,
        private val clientVM: ClientVM,
        private val analyticsManager: AnalyticsManager
) : ViewModel() {

    // Supplies the analytics group name for impressions and the screen id used whenever
    // `getScreenId` is not in its trial branch.
    var screen: TrackedScreen = TrackedScreen.UpsellV2

    // Kept in memory only, not in saved state, so it is empty until `initTiers` receives an
    // emission; while it is empty, `getTier` returns null.
    private var tiers: List<ProOffer> = listOf()

    // Each of these setters writes the same key that a public StateFlow below reads, so an
    // assignment in `updatePrices` reaches observers at once.
    private var monthlyPrice: String?
        get() = savedStateHandle.get("Key.Upsell.Monthly.Price")
        set(value) {
            savedStateHandle["Key.Upsell.Monthly.Price"] = value
        }

    private var yearlyDealPrice: String?
        get() = savedStateHandle.get("Key.Upsell.Yearly.Deal.Price")
        set(value) {
            savedStateHandle["Key.Upsell.Yearly.Deal.Price"] = value
        }

    private var yearlyFullPrice: String?
        get() = savedStateHandle.get("Key.Upsell.Yearly.Full.Price")
        set(value) {
            savedStateHandle["Key.Upsell.Yearly.Full.Price"] = value
        }

    // Set to true when the cached tiers cannot be parsed and to false after a fresh prepared offer
    // list is stored; it feeds the toast flow.
    private var tiersFetchError: Boolean?
        get() = savedStateHandle.get(UPSELL_TIERS_FETCH_ERROR)
        set(value) {
            savedStateHandle[UPSELL_TIERS_FETCH_ERROR] = value
        }

    val monthlyPriceStateFlow: StateFlow<String> = savedStateHandle.getStateFlow(UPSELL_MONTHLY_PRICE, "")
    val yearlyFullPriceStateFlow: StateFlow<String?> =
            savedStateHandle.getStateFlow<String?>(UPSELL_YEARLY_FULL_PRICE, null)
    val yearlyDealPriceStateFlow: StateFlow<String?> =
            savedStateHandle.getStateFlow<String?>(UPSELL_YEARLY_DEAL_PRICE, null)
    private val tiersFetchErrorFlow = savedStateHandle.getStateFlow(UPSELL_TIERS_FETCH_ERROR, false)
    // Converts the billing offer state to a flow that starts as null and keeps its upstream alive
    // for 5000 ms after the last collector leaves.
    private val offerStateFlow =
            billingManager.offer.getStateFlow()
                    .asFlow()
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    val isBuyNowStateFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow(UPSELL_BUY_NOW, true)
    // True when the cache read failed, or when an offer state has arrived that is not Prepared;
    // the initial null offer state alone never shows the toast.
    val showToastMessageStateFlow: StateFlow<Boolean> =
            tiersFetchErrorFlow.combine(offerStateFlow) { tiersError, offerState ->
                        tiersError == true ||
                                (offerState != null && offerState !is OfferState.Prepared)
                    }
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // Reads false while nothing is stored; it also picks which tracked-impression key is used.
    var isTrial: Boolean
        get() = savedStateHandle[UPSELL_TRIAL] ?: false
        set(value) {
            savedStateHandle[UPSELL_TRIAL] = value
        }

    // Writes the key behind `isBuyNowStateFlow`, which reads true until this is first called.
    fun setIsBuyNow(isBuyNow: Boolean?) {
        savedStateHandle[UPSELL_BUY_NOW] = isBuyNow
    }

    // Trial and buy-now impressions use separate keys, so each mode is tracked once on its own.
    private fun setTracked(tracked: Boolean) {
        savedStateHandle[if (isTrial) UPSELL_SCREEN_KEY_TRIAL else UPSELL_SCREEN_KEY_BUY_NOW] = tracked
    }

    // Removes both tracked flags and the trial mode, so the next `updatePrices` records a fresh
    // impression; prices, variant and buy-now stay stored.
    fun clear() {
        savedStateHandle.remove<Any>(UPSELL_SCREEN_KEY_BUY_NOW)
        savedStateHandle.remove<Any>(UPSELL_SCREEN_KEY_TRIAL)
        savedStateHandle.remove<Any>(UPSELL_TRIAL)
    }

    val clientState: AccountState
        get() = clientVM.clientState

    val proFlow: StateFlow<Boolean>
        get() = clientVM.proFlow

    // For example, trial=true on variant 6 gives the special-offer id, trial=true on any other
    // variant that is not trial-only gives the trial screen id, and every other case gives
    // `screen.id`.
    fun getScreenId(trial: Boolean): Int {
        // variant 6 tracks its trial page as a special offer
        return if (trial && !UpsellUI.forVariant(upsellVariant).isTrialOnly) {
            if (upsellVariant != 6) {
                TrackedScreen.UpsellTrialScreen.id
            } else {
                TrackedScreen.UpsellV6SpecialOffer.id
            }
        } else {
            screen.id
        }
    }

    // Scans `tiers` in order and returns the first offer whose sku matches the billing period and
    // whose trial presence equals `trial`, with a blank `freeTrialPeriod` counting as no trial;
    // null when nothing matches.
    fun getTier(
            billingPeriod: BillingPeriod,
            trial: Boolean,
    ): ProOffer? {
        if (tiers.isEmpty()) return null
        var tier: ProOffer? = null
        for (supportedOffer in tiers) {
            try {
                val itMatches = billingPeriod.matches(supportedOffer.sku)
                val itHasTrial = StringUtils.isNotBlank(supportedOffer.freeTrialPeriod)
                if (itMatches && trial == itHasTrial) {
                    tier = supportedOffer
                    break
                }
            } catch (e: Exception) {
                // A failed match is only logged with the active tier set, and the loop goes on to
                // the next offer instead of giving up.
                val activeTiers =
                        try {
                            val tiers = PromoCardDeck().tiers
                            // The promo deck's tiers are used unless they are null or their
                            // `length()` is below 4, in which case the remote-config value stands
                            // in; the same rule appears in `initTiers`.
                            if (tiers == null || (tiers.length() < 4)) {
                                RC.ACTIVE_TIERS.string
                            } else {
                                tiers.toString()
                            }
                        } catch (e: Throwable) {
                            RC.ACTIVE_TIERS.string
                        }
                FirebaseCrashlytics.getInstance()
                        .log(
                                "error matching $supportedOffer to " +
                                        "requested billing period $billingPeriod " +
                                        "with trial=$trial. Active tiers " +
                                        "are $activeTiers --> $tiers"
                        )
            }
        }
        return tier
    }

    // Falls back to `UpsellVariant.DEFAULT` until a variant is stored; it drives the UI decorator
    // and the screen id.
    var upsellVariant: Int
        get() = savedStateHandle[UPSELL_VARIANT_KEY] ?: UpsellVariant.DEFAULT
        set(value) {
            savedStateHandle[UPSELL_VARIANT_KEY] = value
        }

    // Observes the license state for the activity's lifecycle and invokes the callback on every
    // emission, with the pro feature on Success and null for any other state.
    fun initLicensing(activity: FragmentActivity, callback: (proFeature: ProFeature?) -> Unit) {
        billingManager.license.stateFlow.observe(activity) { state ->
            val proFeature =
                    if (state is LicenseManagerState.Success) {
                        state.proFeature
                    } else {
                        null
                    }
            callback(proFeature)
        }
    }

    fun initTiers(lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        // This single list is reused across all emissions; it is cleared and refilled in place,
        // and `tiers` is pointed at it.
        val deduplicatedTiers = ArrayList<ProOffer>()
        billingManager.offer.getStateFlow().observe(lifecycleOwner) { offerState: OfferState? ->
            viewModelScope.launch(Dispatchers.IO) {
                if (offerState is OfferState.Prepared) {
                    val activeTiers =
                            try {
                                val tiers = PromoCardDeck().tiers
                                if (tiers == null || (tiers.length() < 4)) {
                                    RC.ACTIVE_TIERS.string
                                } else {
                                    tiers.toString()
                                }
                            } catch (e: Throwable) {
                                RC.ACTIVE_TIERS.string
                            }
                    val supportedOffers = billingManager.offer.getSupportedOffers(activeTiers!!)
                    // The list is replaced only when the new offers differ from the current ones
                    // and are not empty, so an empty result keeps the previous tiers.
                    if (supportedOffers != tiers && supportedOffers.isNotEmpty()) {
                        deduplicatedTiers.clear()
                        deduplicatedTiers.addAll(supportedOffers)
                        tiers = deduplicatedTiers
                        // The JSON copy lets a later emission that is not Prepared restore the
                        // offers without billing.
                        prefPropsRepo.set(UPSELL_CACHED_TIERS_KEY, Gson().toJson(deduplicatedTiers))
                        tiersFetchError = false
                    }
                } else {
                    // Every state other than Prepared, including null, falls back to the cached
                    // JSON; a parse failure only raises the fetch-error flag.
                    try {
                        val cachedTiers =
                                prefPropsRepo.getString(UPSELL_CACHED_TIERS_KEY, "")
                        val type = object: TypeToken<List<ProOffer?>?>() {}.type
                        tiers = Gson().fromJson(cachedTiers, type)
                    } catch (e: Exception) {
                        tiersFetchError = true
                    }
                }
                // The callback runs on the main thread after `tiers` is updated, so UI code can
                // call `updatePrices` from it.
                Handler(
                                Looper.getMainLooper(),
                        )
                        .post(callback)
            }
        }
    }

    // Does nothing unless both a monthly and a yearly offer exist for the current trial mode; then
    // it stores prices and records at most one impression.
    fun updatePrices(context: Context, navSource: Long) {
        val baseUIDecorator = UpsellUI.forVariant(upsellVariant)
        val itIsTrial = isTrial
        val monthlyOffer = getTier(BillingPeriod.MONTH, itIsTrial)
        val yearlyOffer = getTier(BillingPeriod.YEAR, itIsTrial)

        /*
         * monthly billing period
         * * tier: has trial for the period state == trial
         * * tier: has no trial for the period state == buy now
         * */
        if (monthlyOffer != null && yearlyOffer != null) {
            // update regular monthly price
            monthlyPrice = baseUIDecorator.applyMonthlyPrice(context, monthlyOffer)

            // update regular and promotional yearly prices
            val price: List<String> =
                    baseUIDecorator.applyYearlyPrice(
                            context,
                            yearlyOffer,
                            baseUIDecorator.getNumberFormat(context, monthlyOffer.storeCurrencyCode),
                            baseUIDecorator.getStrikedPrice(getTier(BillingPeriod.MONTH, itIsTrial))
                    )
            // An empty list clears both yearly prices, a single price sets only the deal and
            // leaves the full price as it was, and two prices give the full price at index 0 and
            // the deal at index 1.
            if (price.isEmpty()) {
                yearlyFullPrice = null
                yearlyDealPrice = null
            } else if (price.size == 1) {
                yearlyDealPrice = price[0]
            } else {
                yearlyDealPrice = price[1]
                yearlyFullPrice = price[0]
            }

            // track impression
            val isTracked: Boolean? = savedStateHandle.get<Boolean?>(
                    if (isTrial) UPSELL_SCREEN_KEY_TRIAL else UPSELL_SCREEN_KEY_BUY_NOW
            )
            // The flag is set before the impression is sent, and the offered skus are sent as a
            // bracketed pair such as "[monthlySku, yearlySku]".
            if (isTracked != true) {
                setTracked(true)

                analyticsManager.recordImpression(
                        screen.groupName,
                        getScreenId(itIsTrial),
                        mapOf(
                                "event_label" to navSource,
                                "variation" to upsellVariant.toLong(),
                                "offered_skus" to arrayOf(
                                        monthlyOffer.sku, yearlyOffer.sku
                                ).contentToString()
                        )
                )
            }
        }
    }

    // All keys except the cached-tiers key belong to the SavedStateHandle; the cached-tiers key is
    // stored through `prefPropsRepo`, so it persists outside saved state.
    companion object {
        private const val UPSELL_TIERS_FETCH_ERROR = "Key.Upsell.Tiers.Fetch.Error"
        private const val UPSELL_MONTHLY_PRICE = "Key.Upsell.Monthly.Price"
        private const val UPSELL_YEARLY_FULL_PRICE = "Key.Upsell.Yearly.Full.Price"
        private const val UPSELL_YEARLY_DEAL_PRICE = "Key.Upsell.Yearly.Deal.Price"
        private const val UPSELL_BUY_NOW = "Key.Upsell.Buy.Now"
        private const val UPSELL_TRIAL = "Key.Upsell.trial"
        private const val UPSELL_SCREEN_KEY_TRIAL = "Key.Upsell.trial.tracked"
        private const val UPSELL_SCREEN_KEY_BUY_NOW = "Key.Upsell.buynow.tracked"
        private const val UPSELL_VARIANT_KEY = "Key.Upsell.Variant"
        private const val UPSELL_CACHED_TIERS_KEY = "Key.Upsell.Cached.Tiers"
    }
}
