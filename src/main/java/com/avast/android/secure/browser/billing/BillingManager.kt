/*
 * Declares the billing facade: the licence and offer managers plus an overall BillingState, which
 * can be read directly or observed as LiveData. proOffer maps a null sku to null without asking
 * the offer manager, and is meant for a worker thread.
 */
package com.avast.android.secure.browser.billing

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.avast.android.core.account.BrowserAccount
import com.avast.android.secure.browser.billing.license.LicenseManager
import com.avast.android.secure.browser.billing.license.ProFeature
import com.avast.android.secure.browser.billing.offers.OfferManager
import com.avast.android.secure.browser.billing.offers.ProOffer

interface BillingManager {
    val license: LicenseManager
    val offer: OfferManager
    val state: BillingState
    val stateFlow: LiveData<BillingState>

    suspend fun wireLicenseToAccount(account: BrowserAccount): ProFeature?
    suspend fun reloadLicense(account: BrowserAccount?, proFeature: ProFeature?): ProFeature?

    @WorkerThread
    fun proOffer(sku: String?): ProOffer? = sku?.let { offer.getOffer(it) }
}

/**
 * The value that state and stateFlow report.
 */
enum class BillingState { NO_LICENSE, WITH_LICENSE }
