// Stand-in for Google Play Billing's BillingClient (4.x SkuDetails API; needs the Play Store). It connects,
// knows no products and always answers unpaid: no purchases, no SKU details, nothing can be bought.
// Nothing in the app can make it answer paid; only a test may do so, from test code (e.g. a shadow).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    /**
     * The listener is not kept, so no purchase update ever reaches it, unlike Play Billing, which
     * reports updates to it.
     */
    BillingClient(PurchasesUpdatedListener listener) {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // ready turns true at once, before the setup callback, so isReady() is already true right
        // after startConnection; Play Billing reports ready only once its service is bound.
        ready = true;
        // the store's service binds a moment later, never within the caller's own statement
        main.postDelayed(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")), 100);
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return ready ? result(BillingResponseCode.OK, "") : disconnected();
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult r = ready ? result(BillingResponseCode.OK, "") : disconnected();
        main.post(() -> listener.onSkuDetailsResponse(r, new ArrayList<>()));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ready ? result(BillingResponseCode.OK, "") : disconnected(), new ArrayList<>());
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        Purchase.PurchasesResult r = queryPurchases(skuType);
        main.post(() -> listener.onQueryPurchasesResponse(r.getBillingResult(), r.getPurchasesList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return ready ? result(BillingResponseCode.ITEM_UNAVAILABLE, "no products are sold here") : disconnected();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult r = ready ? result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase") : disconnected();
        main.post(() -> listener.onAcknowledgePurchaseResponse(r));
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing, and build() never checks for it, whereas Play Billing's build() throws
         * IllegalArgumentException when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("a PurchasesUpdatedListener is required");
            return new BillingClient(listener);
        }
    }
}
