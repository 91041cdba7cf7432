/*
 * Starts client billing: asks for the price of the "tenta.identity" subscription and stores it
 * under "account.ide.price" when it arrives, then registers the most relevant purchase.
 */
package com.torbelix.android.client.model;

import com.torbelix.android.client.model.billing.BillingHelper;
import com.torbelix.android.repo.props.Prefs;

public final class ClientUtils {

    private ClientUtils() {
    }




    public static void setup(BillingHelper billingUtils) {
        // init pricing
        billingUtils.loadPriceForTier(billingUtils.ITEM_TYPE_SUBS, "tenta.identity",
                price -> Prefs.set("account.ide.price", price));

        // register most relevant purchase, if any
        billingUtils.registerMostRelevantPurchase();
    }
}
