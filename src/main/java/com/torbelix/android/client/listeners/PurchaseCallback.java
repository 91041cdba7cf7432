/*
 * Callback for a purchase flow: it supplies the tier to buy and receives either the completed
 * purchase or a failure code.
 */
package com.torbelix.android.client.listeners;

import com.torbelix.android.client.model.IPurchase;
import com.torbelix.android.client.model.ProductTier;

public interface PurchaseCallback {
    ProductTier getTier();

    void onPurchaseDone(IPurchase purchase, boolean needsValidation);

    void onPurchaseFailed(int code);
}
