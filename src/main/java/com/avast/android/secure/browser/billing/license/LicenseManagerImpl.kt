/*
 * Derives license state from Google Play purchases held by LegacyRepository. Construction starts
 * two IO coroutines that feed the repository's new-subscription and confirmed-purchase flows into
 * listener objects holding this manager. wireLicenseToAccount and reloadLicense turn a purchase
 * into a ProFeature via purchaseToProFeature, and reloadLicense also publishes it as Success. Each
 * state change goes to the LiveData and to the one registered listener. The outgoing Success
 * feature is remembered as the fallback for later conversions. Wallet-key and unwire calls return
 * null without acting.
 */
package com.avast.android.secure.browser.billing.license

import android.app.Activity
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.avast.android.core.account.BrowserAccount
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.torbelix.android.legacy.repo.LegacyRepository
import com.torbelix.android.utils.Logger
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang3.time.DateUtils

class LicenseManagerImpl @Inject constructor(
        val legacyRepository: LegacyRepository
) : LicenseManager {
    /**
     * Work launched here runs on the IO dispatcher, so the state setter can be reached off the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var stateListener: LicenseManagerStateChangedListener? = null
    private var lastProFeature: ProFeature? = null

    override var state: LicenseManagerState = LicenseManagerState.NotStarted()
        private set(value) {
            // The check is by identity, so a new Success instance with equal contents is still
            // published.
            if (state === value) {
                return
            }

            if (state is LicenseManagerState.Success) {
                // Saves the outgoing state's feature before it is replaced, because
                // purchaseToProFeature returns it when a purchase can't be converted.
                lastProFeature = (state as LicenseManagerState.Success).proFeature
            }

            field = value
            _stateFlow.postValue(value)
            stateListener?.onStateChange(state)
        }

    /**
     * The declared initializer of state writes the backing field directly without running the
     * setter, so nothing touches this property before it exists.
     */
    val _stateFlow = MutableLiveData<LicenseManagerState>(state)
    override val stateFlow: LiveData<LicenseManagerState>
        get() = _stateFlow

    init {
        scope.launch {
            legacyRepository.loadNewSubscriptions().collect(LinkListener(this@LicenseManagerImpl))
        }

        scope.launch {
            legacyRepository.loadConfirmedPurchase().collect(ConfirmedPurchaseListener(this@LicenseManagerImpl))
        }
    }

    @WorkerThread
    override suspend fun activateWalletKey(walletKey: String?): ProFeature? {
        // ignored
        return null
    }

    @WorkerThread
    override suspend fun deactivateWalletKey(): ProFeature? {
        // ignored
        return null
    }

    override val licenseTicket: String?
        get() = null

    override suspend fun unwireAccount(licenseTicket: String?): ProFeature? {
        // ignored
        return null
    }

    override suspend fun wireLicenseToAccount(account: BrowserAccount): ProFeature? {
        return purchaseToProFeature(legacyRepository.registerSubscription())
    }

    override suspend fun reloadLicense(account: BrowserAccount?, proFeature: ProFeature?): ProFeature? {
        Logger.BILLING.v { "reloading license for account ${account}, stored pro feature: ${proFeature}"}
        val activeSubscription = legacyRepository.getActiveSubscription()
        // purchaseToProFeature already falls back to lastProFeature, so the passed feature is used
        // only when no earlier Success held one. A null result still becomes Success(null), which
        // BillingManagerImpl treats as no license.
        var result = purchaseToProFeature(activeSubscription) ?: proFeature
        Logger.BILLING.i { "updating license state for ${result}" }
        state = LicenseManagerState.Success(result)
        return result
    }

    override suspend fun purchase(activity: Activity, proOffer: ProOffer): ProFeature? {
        // Only starts the billing flow; this call returns no ProFeature.
        legacyRepository.launchBillingFlow(activity, proOffer.sku)
        return null
    }

    internal fun registerListener(licenseManagerStateListener: LicenseManagerStateChangedListener) {
        stateListener = licenseManagerStateListener
    }

    /**
     * A null purchase, null skus or missing SKU details give lastProFeature. Expiry is the
     * confirmed purchase's expiryTimeMillis if present. Otherwise a "P1M" period gives now plus
     * one month, and any other period, e.g. "P1Y", gives now plus one year. The trial flag is true
     * only for a freeTrialPeriod of exactly "P1W".
     */
    internal fun purchaseToProFeature(purchase: Purchase?, wkSource: WalletKeySource = WalletKeySource.DEVICE): ProFeature? {
        return purchase?.skus?.get(0)?.let { sku ->
             val skuDetails = legacyRepository.getSkuDetails(sku)
             if (skuDetails == null) {
                 lastProFeature
             } else {
                 val expiration = legacyRepository.getConfirmedPurchase()?.expiryTimeMillis?.let {
                     Date(it)
                 } ?: if (skuDetails.subscriptionPeriod == "P1M") {
                     DateUtils.addMonths(Date(), 1)
                 } else {
                     DateUtils.addYears(Date(), 1)
                 }
                 Logger.BILLING.v { "converting purchase to pro feature with expiration $expiration\n${purchase}" }
                 ProFeature(
                     expiration.time,
                     purchase.purchaseToken,
                     wkSource,
                     purchase.skus[0],
                     skuDetails.freeTrialPeriod == "P1W",
                 )
             }
        } ?: lastProFeature
    }
}
