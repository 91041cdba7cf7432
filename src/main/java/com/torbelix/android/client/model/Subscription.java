/*
 * Models an app subscription purchase: store, SKU, start and expiry times, price and cancellation
 * state. It can be built blank, copied from another subscription under a purchase's store and SKU,
 * read from purchase-details JSON, or restored from the record that toJSON writes. load and toJSON
 * round-trip that record as a string. The SKU's suffix decides the BillingType.
 */
package com.torbelix.android.client.model;

import com.torbelix.android.logic.R;

import org.json.JSONException;
import org.json.JSONObject;

/** A model for App subscriptions. */
public class Subscription {
    /**
     * Arguments in order: whole days of validity, cancelled flag, store and SKU.
     */
    private static final String FORMAT = "valid for %1$s days, cancelled: %2$s, %3$s/%4$s";

    static Subscription pro;

    public final long expiryTimeMillis;
    public final boolean cancelled;

    final Store store;
    final String sku;
    final String kind;
    final String countryCode;
    final String developerPayload;
    final long startTimeMillis;
    final String paymentState;
    final long priceAmountMicros;
    final String priceCurrencyCode;
    final int cancelReason;

    /** A subscription with no validity. */
    private Subscription(final String initialSku) {
        store = Store.TENTA;
        sku = initialSku;
        kind = null;
        countryCode = null;
        developerPayload = null;
        startTimeMillis = expiryTimeMillis = 0L;
        paymentState = null;
        priceAmountMicros = 0L;
        priceCurrencyCode = null;
        cancelled = false;
        cancelReason = 0;
    }

    /**
     * Store and SKU always come from the purchase; every other field comes from copy, or from a
     * blank subscription when copy is null, which gives zeros and nulls.
     */
    Subscription(final IPurchase subscription, final Subscription copy) {
        store = subscription.getStore();
        sku = subscription.getSku();
        // The cast picks the String constructor over the JSONObject one, since a bare null would
        // be ambiguous.
        final Subscription details = copy != null ? copy : new Subscription((String) null);
        kind = details.kind;
        countryCode = details.countryCode;
        developerPayload = details.developerPayload;
        startTimeMillis = details.startTimeMillis;
        expiryTimeMillis = details.expiryTimeMillis;
        paymentState = details.paymentState;
        priceAmountMicros = details.priceAmountMicros;
        priceCurrencyCode = details.priceCurrencyCode;
        cancelled = details.cancelled;
        cancelReason = details.cancelReason;
    }

    Subscription(final IPurchase subscription, final JSONObject details) {
        store = subscription == null ? null : subscription.getStore();
        sku = subscription != null ? subscription.getSku() : null;
        kind = details.optString("kind");
        countryCode = details.optString("countryCode");
        developerPayload = details.optString("developerPayload");
        startTimeMillis = details.optLong("startTimeMillis");
        expiryTimeMillis = details.optLong("expiryTimeMillis");
        paymentState = details.optString("paymentState");
        priceAmountMicros = details.optLong("priceAmountMicros");
        priceCurrencyCode = details.optString("priceCurrencyCode");
        // cancelled is the inverse of autoRenewing; optBoolean gives false for a missing key, so a
        // missing key reads as cancelled.
        cancelled = !details.optBoolean("autoRenewing"); // subscription is subsequently _not_ auto-renewing
        cancelReason = details.optInt("cancelReason", 0);
    }

    /**
     * store_index is an ordinal into Store.values(), defaulting to GOOGLE's; an index outside the
     * array throws, and load then returns null.
     */
    private Subscription(final JSONObject record) {
        store = Store.values()[record.optInt("store_index", Store.GOOGLE.ordinal())];
        sku = record.optString("purchase_sku");
        kind = record.optString("kind");
        countryCode = record.optString("countryCode");
        developerPayload = record.optString("developerPayload");
        startTimeMillis = record.optLong("startTimeMillis");
        expiryTimeMillis = record.optLong("expiryTimeMillis");
        paymentState = record.optString("paymentState");
        priceAmountMicros = record.optLong("priceAmountMicros");
        priceCurrencyCode = record.optString("priceCurrencyCode");
        cancelled = !record.optBoolean("autoRenewing"); // subscription is subsequently _not_ auto-renewing
        cancelReason = record.optInt("cancelReason", 0);
    }

    public BillingType getBillingType() {
        return BillingType.fromSku(sku);
    }

    /**
     * Writes the same keys the record constructor reads, turning cancelled back into autoRenewing;
     * the store is saved by ordinal, so reordering Store constants changes how saved records load.
     */
    String toJSON() {
        try {
            final JSONObject record = new JSONObject();
            record.put("store_index", store.ordinal());
            record.put("purchase_sku", sku);
            record.put("kind", kind);
            record.put("countryCode", countryCode);
            record.put("developerPayload", developerPayload);
            record.put("startTimeMillis", startTimeMillis);
            record.put("expiryTimeMillis", expiryTimeMillis);
            record.put("paymentState", paymentState);
            record.put("priceAmountMicros", priceAmountMicros);
            record.put("priceCurrencyCode", priceCurrencyCode);
            record.put("autoRenewing", !cancelled); // subscription is subsequently _not_ auto-renewing
            record.put("cancelReason", cancelReason);
            return record.toString();
        } catch(final JSONException ignored) {}
        return null;
    }

    /**
     * Returns null when the string is null, is not valid JSON, or holds a bad store index.
     */
    static Subscription load(final String subscriptionJSON) {
        try {
            return new Subscription(new JSONObject(subscriptionJSON));
        } catch (final Exception ignored) {}
        return null;
    }

    @Override public String toString() {
        // Days are whole: an expiry 2592000000 ms after the start gives 30, and an expiry before
        // the start gives 0 instead of a negative count.
        return String.format(FORMAT,
            Math.max(0L, (expiryTimeMillis - startTimeMillis) / 86400000L),
            cancelled, store, sku
        );
    }

    public enum BillingType {
        WEEKLY(R.string.account_pro_billingtype_weekly, ".weekly"),
        MONTHLY(R.string.account_pro_billingtype_monthly, ".monthly"),
        MONTH3(R.string.account_pro_billingtype_month3, ".3month"),
        MONTH6(R.string.account_pro_billingtype_month6, ".6month"),
        YEARLY(R.string.account_pro_billingtype_yearly, ".yearly"),
        SEASONAL(R.string.account_pro_billingtype_seasonal, ".seasonal"),
        NONE(R.string.account_pro_billingtype_none, ".none"),
        CANCELLED(R.string.account_pro_billingtype_cancelled, ".cancelled"),
        ;

        private final String suffix;
        public final int labelRes;
        BillingType(final int labelRes, final String suffix) {
            this.labelRes = labelRes;
            this.suffix = suffix;
        }

        /**
         * Checks suffixes in declaration order and returns the first match: "pro.3month" ends with
         * ".3month" and gives MONTH3. A null SKU or no match gives NONE.
         */
        public static BillingType fromSku(final String sku) {
            if(sku != null) for(final BillingType bt : values()) {
                if(sku.endsWith(bt.suffix)) return bt;
            }
            return NONE;
        }
    }

}
