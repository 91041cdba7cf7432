/*
 * Supplies an intent for subscribing and a pending intent for DW configuration.
 * NotificationIntentProviderImpl implements neither: both of its methods throw RuntimeException on
 * any call.
 */
package com.torbelix.android.mimic;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface IntentProvider {
    Intent getSubscribeToProIntent(Context context, Bundle extras);

    PendingIntent getDWConfigureIntent(Context context);

    class NotificationIntentProviderImpl implements IntentProvider {
        @Override
        public Intent getSubscribeToProIntent(Context context, Bundle extras) {
            throw new RuntimeException("STUB!");
        }

        @Override
        public PendingIntent getDWConfigureIntent(Context context) {
            throw new RuntimeException("STUB!");
        }
    }
}
