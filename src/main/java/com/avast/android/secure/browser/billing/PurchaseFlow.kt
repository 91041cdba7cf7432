package com.avast.android.secure.browser.billing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.avast.android.secure.browser.mycomm.account.AccountManager
import kotlinx.coroutines.launch

/** The store purchase of a tier, started from an activity. */
object PurchaseFlow {
    /**
     * Opens the store's purchase flow for [tier]. When the licence manager grants a feature, it is
     * tied to the signed-in account (if any) and [onPurchased] runs.
     */
    @JvmStatic
    fun start(
        activity: FragmentActivity,
        billingManager: BillingManager,
        accountManager: AccountManager,
        tier: ProOffer,
        onPurchased: Runnable?
    ) {
        activity.lifecycleScope.launch {
            billingManager.license.purchase(activity, tier) ?: return@launch
            accountManager.account.value?.let { billingManager.wireLicenseToAccount(it) }
            onPurchased?.run()
        }
    }
}
