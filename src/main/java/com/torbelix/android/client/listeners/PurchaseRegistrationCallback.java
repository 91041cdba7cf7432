/*
 * Reports whether registering a purchase succeeded, passing back the purchase and its verify flag.
 */
package com.torbelix.android.client.listeners;

import com.torbelix.android.client.model.IPurchase;

public interface PurchaseRegistrationCallback {
    void onPurchaseRegistration(boolean success, IPurchase purchase, boolean needsValidation);
}
