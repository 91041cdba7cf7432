/*
 * Picks the device's most relevant active purchase, records it in the client plan, and registers
 * purchases at the billing backend or cancels them there. Subclasses supply the purchase list and
 * the client invalidation. Registration and cancellation first check connectivity. They then build
 * a backend URL with the installation id and app version, let the purchase add its own parameters,
 * and load it asynchronously. A reply counts as successful only when its status is "OK" and its
 * code is 200.
 */
package com.torbelix.android.client.model;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torbelix.android.client.listeners.OnPurchaseCancelCallback;
import com.torbelix.android.client.listeners.PurchaseCallback;
import com.torbelix.android.client.listeners.PurchaseRegistrationCallback;
import com.torbelix.android.logic.exceptions.TodoException;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaRequestUtils;

import gotenta.Gotenta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for billing implementations; registers and cancels purchases at the billing backend.
 *
 */
@SuppressWarnings("unused")
public abstract class BillingUtils {

    /**
     * Kept as the application context, so holding it does not keep an activity alive.
     */
    protected final Context context;
    /**
     * Must be set before registerPurchase(IPurchase) is called; that method stops at its null
     * check otherwise.
     */
    protected PurchaseCallback onPurchaseDoneCallback;

    private static final String URL_PURCHASE_DONE = LinkManager.current().BILLING_API + "api/v4/purchase/done";
    private static final String URL_PURCHASE_ALREADYDONE = LinkManager.current().BILLING_API + "api/v4/purchase/alreadydone";
    /**
     * Validation uses the same endpoint as an already-done registration.
     */
    private static final String URL_PURCHASE_VALIDATE = URL_PURCHASE_ALREADYDONE;
    private static final String URL_PURCHASE_CANCEL = LinkManager.current().BILLING_API + "api/v1/purchase/cancel";

    protected BillingUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract List<IPurchase> getPurchases();

    /**
     * Fetch the most relevant active purchase and update the client plan with it.
     * Also registers the purchase if it has a developer payload.
     *
     */
    public final void registerMostRelevantPurchase() {
        registerMostRelevantPurchase(findMostRelevantPurchase());
    }

    /**
     * Update the client plan with the given purchase and register it if it has a developer payload.
     *
     * @param purchase the purchase to use, may be null.
     */
    public final void registerMostRelevantPurchase(IPurchase purchase) {
        ClientVM.getInstance().updatePlan(purchase);

        // the plan is updated even if purchase is null

        if (purchase != null && !StringUtils.isBlank(purchase.getDeveloperPayload())) {
            // Registers without verification, against the already-done endpoint and with no
            // callback, so the result only shows up through ClientVM.
            registerPurchase(purchase, false, null);
        }
    }



    protected IPurchase findMostRelevantPurchase() {
        IPurchase bestPurchase = null;

        for (IPurchase purchase : getPurchases()) {
            // Only purchases with state 1 and plan type 1 compete; an empty or fully filtered list
            // yields null.
            if (purchase.getPurchaseState() == 1 &&
                // only most relevant tier must be filtered out from the entire list
                (PlanType.Helper.fromPurchase(purchase) == 1)) {

                bestPurchase = getRelevantPurchase(bestPurchase, purchase);
            }
        }

        return bestPurchase;
    }

    /**
     * Prefers an auto-renewing purchase over one that is not; when both match, the later purchase
     * time wins and equal times go to p2. E.g. p1 auto-renewing at 100 and p2 not auto-renewing at
     * 200 gives p1; if both are auto-renewing, p2 wins.
     */
    private static IPurchase getRelevantPurchase(IPurchase p1, IPurchase p2) {
        if (p1 == null) return p2;

        if (p2 == null) return p1;

        if (p1.isAutoRenewing() == p2.isAutoRenewing()) {
            return p1.getPurchaseTime() <= p2.getPurchaseTime() ? p2 : p1;
        } else {
            return !p1.isAutoRenewing() ? p2 : p1;
        }
    }

    protected void registerPurchase(IPurchase purchase) {
        if (onPurchaseDoneCallback == null) {
            TodoException.throwOne("we need an OnPurchaseDoneCallback instance at this point!");
            return;
        }

        // Verified registration; whenever the registration callback fires, the client is
        // invalidated, since the lambda ignores its arguments.
        registerPurchase(purchase, true, (success, p, needsValidation) -> invalidateClient());
    }

    private void registerPurchase(IPurchase purchase, boolean verify, PurchaseRegistrationCallback onPurchaseRegistered) {
        // the purchase can't be done if we're not connected!
        if (!NetworkInfoVM.isConnected()) {
            if (onPurchaseRegistered != null) onPurchaseRegistered.onPurchaseRegistration(false, purchase, verify);
            return;
        }

        // verify selects the purchase-done endpoint, otherwise the already-done one.
        String brutePath = verify ? URL_PURCHASE_DONE : URL_PURCHASE_ALREADYDONE;
        Uri purchasePath = Uri.parse(brutePath);
        Uri.Builder builder = purchasePath.buildUpon()
                .appendQueryParameter("device_key", Globals.getInstallationId())
                .appendQueryParameter("app_version", String.valueOf(2880));

        // The purchase appends its own data through getUrl(builder) to form the final request.
        Gotenta.loadUrl(TentaRequestUtils.createRequest(purchase.getUrl(builder)), (statusCode, statusMessage, data) -> {
            String body = null;
            try {
                // An unreadable body leaves body null, which sends the reply down the failure
                // path.
                body = new String(data.readAll());
            } catch (Exception ignore) {
            }

            if (statusCode == 200 && body != null) {
                try {
                    JSONObject jObject = new JSONObject(body);

                    // Any mismatch is thrown as a JSONException and caught below, which turns the
                    // reply into a failure.
                    if (!jObject.getString("status").equals("OK") || jObject.getInt("code") != 200) {
                        throw new JSONException("Invalid response code : " + jObject.getInt("code") +
                                " " + jObject.getString("message"));
                    }

                    // A successful reply without "data" ends here without calling
                    // onPurchaseRegistered.
                    if (!jObject.has("data")) return;

                    JSONObject data2 = jObject.getJSONObject("data");

                    // A missing "valid" key counts as valid.
                    if (data2.optBoolean("valid", true)) {
                        // Read before the subscription changes, for the profile reload check
                        // below.
                        byte oldPlan = PlanType.Helper.fromPurchase(purchase);

                        try {
                            ClientVM.setSubscription(new Subscription(purchase,
                                    data2.getJSONObject("purchase")));
                        } catch (JSONException ex) {
                            // include purchase in plan state, just in case
                            ClientVM.getInstance().updatePlan(purchase);
                        }
                        if (onPurchaseRegistered != null) {
                            // Success is reported directly from the load callback, while failures
                            // below are posted to the main looper.
                            onPurchaseRegistered.onPurchaseRegistration(true, purchase, verify);
                        }

                        // reload the profile when it has no product yet
                        if (oldPlan == 1 &&
                                ClientVM.getClient().getProfile() != null &&
                                ClientVM.getClient().getProfile().productId == 0) {

                            ProfileUtils.loadProfileRemote();
                        }
                    } else {
                        // When the backend marks the purchase as not valid, the subscription is
                        // cleared and the registration is reported as failed.
                        ClientVM.setSubscription((String) null);
                        if (onPurchaseRegistered != null) {
                            onPurchaseRegistered.onPurchaseRegistration(false, purchase, verify);
                        }
                    }
                    return;
                } catch (Throwable ignore) {
                }
            }

            // failures are reported on the main thread
            if (onPurchaseRegistered != null) {
                new Handler(Looper.getMainLooper()).post(() -> onPurchaseRegistered.onPurchaseRegistration(false,
                        purchase, verify));
            }
        });
    }

    /**
     * Cancels the purchase that findMostRelevantPurchase picks; when offline or when there is no
     * such purchase, the failure callback runs at once on the calling thread.
     */
    public void cancelPurchase(OnPurchaseCancelCallback onPurchaseCancelCallback) {
        // the purchase can't be canceled if we're not connected!
        if (!NetworkInfoVM.isConnected()) {
            if (onPurchaseCancelCallback != null) {
                onPurchaseCancelCallback.onPurchaseCancelFailed();
            }
            return;
        }

        IPurchase purchase = findMostRelevantPurchase();
        if (purchase == null) {
            if (onPurchaseCancelCallback != null) {
                onPurchaseCancelCallback.onPurchaseCancelFailed();
            }
            return;
        }

        Uri purchasePath = Uri.parse(URL_PURCHASE_CANCEL);
        Uri.Builder builder = purchasePath.buildUpon()
                .appendQueryParameter("device_key", Globals.getInstallationId())
                .appendQueryParameter("app_version", String.valueOf(2880));

        Gotenta.loadUrlReqLite(TentaRequestUtils.createRequest(purchase.getUrl(builder)), (statusCode, statusMessage, data) -> {
            // Runs for every reply, so the local subscription is cleared even when the backend
            // rejects the cancellation.
            ClientVM.setSubscription((String) null);

            if (statusCode == 200) {
                try {
                    JSONObject jObject = new JSONObject(data);

                    if (!jObject.getString("status").equals("OK") || jObject.getInt("code") != 200) {
                        throw new JSONException("Invalid response code : " + jObject.getInt("code") +
                                " " + jObject.getString("message"));
                    }

                    if (onPurchaseCancelCallback != null) {
                        // Both the success and the failure callbacks are posted to the main
                        // looper.
                        new Handler(Looper.getMainLooper()).post(onPurchaseCancelCallback::onPurchaseCancelFinished);
                    }
                    return;
                } catch (Throwable ignore) {
                }
            }

            if (onPurchaseCancelCallback != null) {
                new Handler(Looper.getMainLooper()).post(onPurchaseCancelCallback::onPurchaseCancelFailed);
            }
        });
    }

    /**
     * Called after a verified registration reports back.
     */
    protected abstract void invalidateClient();




    /* Helper interfaces and annotations */

    public interface OnBillingSetupFinishedListener {
        void onBillingSetupFinished(boolean success);
    }

    public interface OnTierListLoadedCallback {
        void onTierListLoaded(List<ProductTier> tiers);
    }

    public interface OnTierPriceLoadedCallback {
        void onTierPriceLoaded(long price);
    }



    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_TIMEOUT = -3;

        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
