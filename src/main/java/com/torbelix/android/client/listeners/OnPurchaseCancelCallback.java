package com.torbelix.android.client.listeners;

/**
 * Receives the outcome of a request to cancel a subscription; called on the main thread.
 */
public interface OnPurchaseCancelCallback {
    void onPurchaseCancelFinished();

    void onPurchaseCancelFailed();
}
