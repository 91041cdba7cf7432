/*
 * Gives two static billing calls on a BillingManager: refreshing offer setup from the
 * RC.ACTIVE_TIERS string, and registering the license.
 */
package com.torbelix.android.utils

import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.billing.license.registerLicense
import com.avast.android.secure.browser.billing.offers.refreshBillingSetup
import com.torbelix.android.logic.firebase.RC

class LegacyBillingSetup {
    companion object {
        suspend fun refreshBillingForSKUs(billingManager: BillingManager) {
            // The !! throws a NullPointerException when RC.ACTIVE_TIERS has no string value.
            billingManager.offer.refreshBillingSetup(RC.ACTIVE_TIERS.string!!)
        }

        fun registerSubscription(billingManager: BillingManager) {
            billingManager.license.registerLicense()
        }
    }
}
