/*
 * Lists the stores a purchase can come from and picks the billing helper for each. Both switch
 * branches build a GoogleBillingHelper, so every constant yields one.
 */
package com.torbelix.android.client.model;

import android.content.Context;

import com.torbelix.android.client.model.billing.BillingHelper;
import com.torbelix.android.client.model.billing.google.GoogleBillingHelper;

public enum Store {
    TENTA, GOOGLE, AMAZON;

    public BillingHelper getHelper(final Context context, final BillingUtils.OnBillingSetupFinishedListener listener) {
        switch(this) {
            case GOOGLE: return new GoogleBillingHelper(context, listener);
            default: return new GoogleBillingHelper(context, listener);
        }
    }
}
