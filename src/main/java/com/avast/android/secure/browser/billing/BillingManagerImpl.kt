/*
 * Reduces the license manager's state to a two-valued billing state and republishes it through
 * LiveData. The starting value is computed during construction. The init block then registers this
 * object as the license manager's only state listener, so each license state change calls
 * onStateChange. onStateChange recomputes the billing state and posts it only when it differs.
 * Account operations pass straight through to the license manager.
 */
package com.avast.android.secure.browser.billing

import androidx.lifecycle.MutableLiveData
import com.avast.android.core.account.BrowserAccount
import com.avast.android.secure.browser.billing.license.LicenseManager
import com.avast.android.secure.browser.billing.license.LicenseManagerImpl
import com.avast.android.secure.browser.billing.license.LicenseManagerState
import com.avast.android.secure.browser.billing.license.LicenseManagerStateChangedListener
import com.avast.android.secure.browser.billing.license.ProFeature
import com.avast.android.secure.browser.billing.offers.OfferManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BillingManagerImpl @Inject constructor(
    override val license: LicenseManager,
    override val offer: OfferManager
) : BillingManager, LicenseManagerStateChangedListener {

    /**
     * This initializer runs before the init block registers the listener, so it reflects whatever
     * license state exists at construction.
     */
    override var state: BillingState = computeState()
        private set

    /**
     * Starts empty, so observers get no value until the first change posted in onStateChange.
     */
    private val stateLiveData = MutableLiveData<BillingState>()

    override val stateFlow: MutableLiveData<BillingState>
        get() = stateLiveData

    /**
     * The cast requires the injected LicenseManager to be a LicenseManagerImpl. registerListener
     * keeps a single listener, so this replaces any earlier one.
     */
    init {
        (license as LicenseManagerImpl).registerListener(this)
    }

    /**
     * WITH_LICENSE needs both a Success state and a proFeature whose valid is true. NotStarted,
     * Success with a null proFeature, or valid false all give NO_LICENSE.
     */
    private fun computeState() =
        if (license.state is LicenseManagerState.Success &&
            (license.state as LicenseManagerState.Success).proFeature?.valid == true
        ) {
            BillingState.WITH_LICENSE
        } else {
            BillingState.NO_LICENSE
        }

    override fun onStateChange(licenseManagerState: LicenseManagerState) {
        val tempState = computeState()
        if (state != tempState) {
            state = tempState
            // postValue is used because the license manager's setter can run on its IO coroutines
            // rather than the main thread.
            stateLiveData.postValue(tempState)
        }
    }

    override suspend fun wireLicenseToAccount(account: BrowserAccount): ProFeature? {
        return license.wireLicenseToAccount(account)
    }

    override suspend fun reloadLicense(account: BrowserAccount?, proFeature: ProFeature?): ProFeature? {
        return license.reloadLicense(account, proFeature)
    }
}
