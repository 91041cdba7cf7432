package com.avast.android.secure.browser.billing.license

import com.android.billingclient.api.Purchase
import com.torbelix.android.legacy.data.ConfirmedPurchase
import kotlinx.coroutines.flow.FlowCollector

/** Turns each new subscription into the licence state. */
internal class LinkListener(private val owner: LicenseManagerImpl) : FlowCollector<Purchase> {
    override suspend fun emit(value: Purchase) {
        owner.reloadLicense(null, owner.purchaseToProFeature(value))
    }
}

/** Reloads the licence when the server confirms a purchase, so its confirmed expiry is used. */
internal class ConfirmedPurchaseListener(private val owner: LicenseManagerImpl) : FlowCollector<ConfirmedPurchase?> {
    override suspend fun emit(value: ConfirmedPurchase?) {
        if (value != null) owner.reloadLicense(null, null)
    }
}
