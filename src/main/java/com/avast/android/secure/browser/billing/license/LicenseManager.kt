/*
 * Declares licence operations as suspend calls that each return the resulting ProFeature or null.
 * The current state can be read directly or observed as LiveData.
 */
package com.avast.android.secure.browser.billing.license

import android.app.Activity
import androidx.lifecycle.LiveData
import com.avast.android.core.account.BrowserAccount
import com.avast.android.secure.browser.billing.offers.ProOffer

interface LicenseManager {
    val state: LicenseManagerState
    val stateFlow: LiveData<LicenseManagerState>
    val licenseTicket: String?

    suspend fun activateWalletKey(walletKey: String?): ProFeature?
    suspend fun deactivateWalletKey(): ProFeature?
    suspend fun unwireAccount(licenseTicket: String?): ProFeature?
    suspend fun wireLicenseToAccount(account: BrowserAccount): ProFeature?
    suspend fun reloadLicense(account: BrowserAccount?, proFeature: ProFeature?): ProFeature?
    suspend fun purchase(activity: Activity, proOffer: ProOffer): ProFeature?
}

/**
 * It has a single method, so a Kotlin lambda can serve as the listener.
 */
fun interface LicenseManagerStateChangedListener {
    fun onStateChange(licenseManagerState: LicenseManagerState)
}

enum class WalletKeySource { DEVICE }
