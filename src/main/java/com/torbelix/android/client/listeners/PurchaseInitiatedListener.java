/*
 * Notified when buying a tier is clicked, with the callback for the outcome.
 */
package com.torbelix.android.client.listeners;

import com.torbelix.android.client.model.ProductTier;

public interface PurchaseInitiatedListener {
    void onPurchaseClick(ProductTier productTier, PurchaseCallback callback);
}
