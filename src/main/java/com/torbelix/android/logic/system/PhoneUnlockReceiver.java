/*
 * Turns screen broadcasts into a signed factor for the PIN manager: screen-off gives -10, while
 * screen-on or user-present first refreshes app widgets and then gives 10. Separately, the
 * constructor seeds a timestamp in the default preferences once, one second in the past, when none
 * is stored yet.
 */
package com.torbelix.android.logic.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.torbelix.android.pincode.PinModuleKt;

/**
 * A receiver that monitors the screen lock/unlock events and saves the
 * time of the last event in the default preferences.
 */
final class PhoneUnlockReceiver extends BroadcastReceiver {

    public PhoneUnlockReceiver(final Context context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The -1 default marks "never stored"; only then is a value written, so an existing
        // timestamp survives a new receiver being built.
        if (sp.getLong("Tenta.KEY.PhoneUnlock", -1) < 0)
            sp.edit().putLong("Tenta.KEY.PhoneUnlock", System.currentTimeMillis() - 1000).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            int factor;
            // Any other action returns here without touching the PIN manager.
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    factor = -10;
                    break;
                case Intent.ACTION_USER_PRESENT:
                case Intent.ACTION_SCREEN_ON:
                    AppWidgetManager.updateAppWidgets(context);
                    factor = 10;
                    break;
                default:
                    return;
            }
            // Runs for both handled cases, with the factor chosen by the switch above.
            PinModuleKt.retrievePinManager(context).setScreenUnlocked(factor); // the lock's "on screen unlock" (DataStore)
        }
    }

}
